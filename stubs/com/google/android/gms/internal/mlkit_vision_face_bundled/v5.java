// Stand-in for Guava's Objects.equal (obfuscated name mlkit_vision_face_bundled.v5).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.util.Objects;

public final class v5 {
    public static boolean a(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
