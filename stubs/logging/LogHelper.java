// Stand-in for Media3's Log (logging.LogHelper): error logging.
package logging;

import android.util.Log;

public final class LogHelper {
    public static void logError(String message, Throwable throwable) {
        Log.e("ExoPlayerImplInternal", message, throwable);
    }
}
