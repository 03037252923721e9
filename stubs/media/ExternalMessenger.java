// Stand-in for Media3's PlayerMessage (media.ExternalMessenger): a message for a target, delivered on
// another thread and then marked processed.
package media;

public class ExternalMessenger {
    // PlayerMessage.Target
    public interface Channel {
        void deliver(int messageType, Object payload) throws MessageDeliveryException;
    }

    public final Channel channel;
    public final int messageType;
    public final Object payload;
    public boolean delivered;
    public boolean processed;

    public ExternalMessenger(Channel channel, int messageType, Object payload) {
        this.channel = channel;
        this.messageType = messageType;
        this.payload = payload;
    }

    // Records the outcome and wakes any thread blocked waiting for it.
    public synchronized void markProcessed(boolean isDelivered) {
        delivered |= isDelivered;
        processed = true;
        notifyAll();
    }
}
