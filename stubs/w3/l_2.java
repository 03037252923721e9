// Stand-in for ML Kit MLTaskExecutor (obfuscated w3.l): INSTANCE runs tasks on one background thread.
package w3;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class l_2 implements Executor {
    public static final l_2 INSTANCE = new l_2();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "mlkit-task");
        thread.setDaemon(true);
        return thread;
    });

    private l_2() {}

    @Override
    public void execute(Runnable command) {
        worker.execute(command);
    }
}
