// Stand-in for an unidentified library holder that wraps a MessageDispatcher (see VoiceCommandHandler kind 15).
package messaging;

public class MessageHolder {

    private MessageHolder(MessageDispatcher dispatcher) {
    }

    public static MessageHolder from(MessageDispatcher dispatcher) {
        return new MessageHolder(dispatcher);
    }

    // The holder used when no dispatcher is given: it wraps none.
    static MessageHolder empty() {
        return new MessageHolder(null);
    }
}
