// Stand-in for the play-services-tasks Task implementation (obfuscated t2.g).
package t2;

public class g_2 {
    private final Object lock = new Object();
    /** The listener queue. */
    public final ListenerQueue b = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception exception;

    /** isComplete. */
    public boolean d() {
        synchronized (lock) {
            return complete;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** setException. */
    public void e(Exception error) {
        if (error == null) throw new NullPointerException("Exception must not be null");
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = error;
        }
        b.flush(this);
    }

    /** setResult. */
    public void h(Object value) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        b.flush(this);
    }

    /** trySetResult(null): completes the task with no result unless it is already complete. */
    public boolean g() {
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            result = null;
        }
        b.flush(this);
        return true;
    }

    /** Runs the queued listeners if the task is complete. */
    public void j() {
        b.flush(this);
    }
}
