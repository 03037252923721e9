// Stands in for Media3 Util.SDK_INT (Google Maven, not reachable here).
package app.network;

import android.os.Build;

public final class SdkVersion {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

}
