// Stand-in for ML Kit's module-initialisation result code (obfuscated j5).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public enum j5 {
    NO_ERROR,
    UNKNOWN_ERROR
}
