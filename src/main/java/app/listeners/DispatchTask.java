package app.listeners;

import music.NetworkMonitor;

/** Work posted to the main thread. Kind 9: play the song link found on a result page. */
public final class DispatchTask implements Runnable {

    public final Object owner;

    public final int kind;

    public final Object arg;

    public DispatchTask(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((NetworkMonitor) owner).play((String) arg);
                return;
            default:
                return;
        }
    }
}
