// Stand-in for media3 AudioRendererEventListener.EventDispatcher (type of x0.w_2.N0): `a` is its handler,
// `listener` the audio renderer event listener it calls on that handler's thread.
package x0;

import android.os.Handler;

public class EventDispatcher {
    public final Handler a;
    public final Listener listener;

    public EventDispatcher(Handler handler, Listener listener) {
        this.a = handler;
        this.listener = listener;
    }

    public interface Listener {
        void onAudioSinkError(Exception error);
    }
}
