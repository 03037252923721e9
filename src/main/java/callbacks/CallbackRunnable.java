package callbacks;

import java.io.Serializable;

public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final CallbackDispatcher.Entry callback;

    public CallbackRunnable(CallbackDispatcher.Entry callback) {
        this.kind = 2;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.callback.listener.onSuccess();
                break;
            case 1:
                break;
            case 2:
                this.callback.listener.onError();
                break;
            default:
                break;
        }
    }

    public CallbackRunnable(CallbackDispatcher.Entry callback, Serializable serializable, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
