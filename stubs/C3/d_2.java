// Stand-in for the ML Kit face-detector factory registered in MlKitContext (obfuscated C3.d):
// a = the face-model tasks by options (LazyInstanceMap), b = the ExecutorSelector (the ML Kit worker).
package C3;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    public final Models a = new Models();
    public final Object b = w3.l_2.INSTANCE;

    /** One face-model task per set of options. */
    public static final class Models {
        private final Map<A3.d_2, g_2> tasks = new HashMap<>();

        public synchronized Object b(A3.d_2 options) {
            g_2 task = tasks.get(options);
            if (task == null) {
                task = new g_2();
                tasks.put(options, task);
            }
            return task;
        }
    }
}
