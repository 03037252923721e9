// Stand-in for ML Kit's contour-mode proto enum (obfuscated R4).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public enum R4 {
    NO_CONTOURS,
    ALL_CONTOURS
}
