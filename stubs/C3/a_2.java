// Stand-in for ML Kit FaceDetectorImpl / MobileVisionBase (obfuscated C3.a): k = closed flag, l = the face-model
// task, m = the cancellation source whose token l goes with each run, n = the executor detections run on.
package C3;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public final AtomicBoolean k = new AtomicBoolean(false);
    public final g_2 l;
    public final t2.d_2 m = new t2.d_2();
    public final Executor n;

    public a_2(g_2 task, Object executorSelector, A3.d_2 options) {
        this.l = task;
        this.n = executorSelector instanceof Executor ? (Executor) executorSelector : w3.l_2.INSTANCE;
    }
}
