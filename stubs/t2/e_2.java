// Stand-in for play-services-tasks TaskExecutors (obfuscated t2.e): a = MAIN_THREAD.
package t2;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private e_2() {}
}
