// Stand-in for FragmentManager.isLoggingEnabled: logging of the "FragmentManager" tag at the given level.
package fragment;

import android.util.Log;

public final class FragmentLog {
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
