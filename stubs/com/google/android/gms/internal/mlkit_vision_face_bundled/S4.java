// Stand-in for ML Kit's landmark-mode proto enum (obfuscated S4).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public enum S4 {
    NO_LANDMARKS,
    ALL_LANDMARKS
}
