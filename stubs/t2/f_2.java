// Stand-in for the play-services-tasks listener wrappers (success, failure and complete; obfuscated t2.f):
// one wrapper for any listener, which runs on its executor the calls that fit the listener's type.
package t2;

import java.util.concurrent.Executor;

public final class f_2 {
    private final Executor executor;
    private final Object listener;

    public f_2(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Hands the outcome of the completed task to the listener on its executor. */
    void run(final g_2 task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Exception error = task.getException();
                if (error == null && listener instanceof c_2) {
                    ((c_2) listener).c(task.getResult());
                }
                if (error != null && listener instanceof FailureListener) {
                    ((FailureListener) listener).onFailure(error);
                }
                if (listener instanceof CompleteListener) {
                    ((CompleteListener) listener).onComplete(task);
                }
            }
        });
    }
}
