// Stand-in for ML Kit's classification-mode proto enum (obfuscated Q4).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public enum Q4 {
    NO_CLASSIFICATIONS,
    ALL_CLASSIFICATIONS
}
