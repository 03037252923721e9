// Stand-in for an R8-merged EventDispatcher lambda (obfuscated x0.g_2); kind 6 delivers onAudioSinkError.
package x0;

public final class g_2 implements Runnable {
    public final EventDispatcher dispatcher;
    public final Exception error;
    public final int kind;

    public g_2(EventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6 && dispatcher.listener != null) {
            dispatcher.listener.onAudioSinkError(error);
        }
    }
}
