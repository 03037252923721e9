// Stand-in for Media3's Log (obfuscated r0.k_2): error logging.
package r0;

import android.util.Log;

public final class k_2 {
    private k_2() {
    }

    // Log.e with the player's tag.
    public static void o(String message, Throwable throwable) {
        Log.e("Media3", message, throwable);
    }
}
