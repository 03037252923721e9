// Stand-in for an unidentified library dispatcher (app.callback.MessageDispatcher): hands one message to
// each handler callback in a list.
package app.callback;

import android.os.Handler;
import android.os.Message;

import java.util.List;

public final class MessageDispatcher {
    // Each Handler.Callback in handlers gets a message with this what; a null list gets nothing.
    public static void dispatch(int what, List<?> handlers) {
        if (handlers == null) {
            return;
        }
        for (Object handler : handlers) {
            Message message = Message.obtain();
            message.what = what;
            ((Handler.Callback) handler).handleMessage(message);
        }
    }
}
