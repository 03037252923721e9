// Stand-in for ML Kit's performance-mode proto enum (obfuscated T4).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public enum T4 {
    FAST,
    ACCURATE
}
