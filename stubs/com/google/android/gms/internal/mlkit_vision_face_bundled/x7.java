// Stand-in for ML Kit's telemetry logger (obfuscated x7): `e` resolves the library version, `g` is the
// library name, `i` the last time each event type was logged; `send` hands an event to the transport.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class x7 {
    public final String a;
    public final v7 c;
    public final w3.j_2 d;
    public final LibraryVersionTask e;
    public final String g = "play-services-mlkit-face-detection";
    public final Map<k5, Long> i = new HashMap<>();

    public x7(Context context, w3.j_2 sharedPrefs, v7 transport) {
        this.a = context.getPackageName();
        this.d = sharedPrefs;
        this.c = transport;
        this.e = new LibraryVersionTask(g);
    }

    public void send(Object event, k5 type, String version) {
        c.a(new Object[]{event, type, version});
    }
}
