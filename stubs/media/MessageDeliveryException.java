// Stand-in for Media3's ExoPlaybackException as thrown by a message target (media.MessageDeliveryException).
package media;

public class MessageDeliveryException extends Exception {
    public MessageDeliveryException(String message) {
        super(message);
    }
}
