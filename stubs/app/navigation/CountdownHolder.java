// Stand-in for an unidentified library counting latch (app.navigation.CountdownHolder): counted down by
// TaskRunnable kind 0; at zero it finishes, below zero a failure is recorded.
package app.navigation;

public final class CountdownHolder {
    public final Object lock = new Object();
    public boolean closed;
    public long remaining;
    public Throwable failure;
    private final Runnable onFinish;

    public CountdownHolder(long count, Runnable onFinish) {
        this.remaining = count;
        this.onFinish = onFinish;
    }

    // Closes the latch (further countdowns are ignored) and runs the finish action once.
    public void finish() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
            lock.notifyAll();
        }
        if (onFinish != null) {
            onFinish.run();
        }
    }
}
