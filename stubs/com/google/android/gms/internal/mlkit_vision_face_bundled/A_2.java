// Stand-in for ML Kit's log-event builder (obfuscated A_2): `m` holds the face detection payload.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class A_2 {
    public P4 m;
}
