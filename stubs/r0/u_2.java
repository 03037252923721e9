// Stand-in for the parts of Media3's Util (obfuscated r0.u_2) the tree uses: SDK level and ms/us conversions.
package r0;

import android.os.Build;

import static o0.L_2.TIME_END_OF_SOURCE;
import static o0.L_2.TIME_UNSET;

public final class u_2 {
    // Util.SDK_INT
    public static final int a = Build.VERSION.SDK_INT;

    // msToUs: unset and end-of-source markers pass unchanged.
    public static long B(long timeMs) {
        return (timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE) ? timeMs : timeMs * 1000;
    }

    // usToMs: unset and end-of-source markers pass unchanged.
    public static long J(long timeUs) {
        return (timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE) ? timeUs : timeUs / 1000;
    }
}
