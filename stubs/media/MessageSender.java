// Stand-in for Media3's PlayerMessage.Sender (media.MessageSender); the tree only names it as a parameter.
package media;

public class MessageSender {
}
