// Stand-in for an unidentified library dispatcher; DEFAULT is the holder used when none is given.
package messaging;

public class MessageDispatcher {
    public static final MessageHolder DEFAULT = MessageHolder.empty();
}
