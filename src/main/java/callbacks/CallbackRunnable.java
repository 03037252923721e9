package callbacks;

import java.io.Serializable;
import speechservice.SpeechRecorder;

public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final SpeechRecorder.RecognizerThread callback;
    public Serializable result;

    public CallbackRunnable(SpeechRecorder.RecognizerThread callback) {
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
                this.callback.listener.onLinkFound((String) this.result);
                break;
            case 2:
                this.callback.listener.onError();
                break;
            default:
                break;
        }
    }

    public CallbackRunnable(SpeechRecorder.RecognizerThread callback, Serializable serializable, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.result = serializable;
    }
}
