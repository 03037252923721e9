// Stand-in for the obfuscated play-services network-state helper: "is the internet reachable?"
// answered from ConnectivityManager.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class k0_2 {
    private k0_2() {
    }

    public static boolean c(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
