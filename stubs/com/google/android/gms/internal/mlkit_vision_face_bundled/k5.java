// Stand-in for ML Kit's telemetry event type (obfuscated k5).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public enum k5 {
    OPTIONAL_MODULE_FACE_DETECTION_CREATE,
    OPTIONAL_MODULE_FACE_DETECTION_INFERENCE,
    OPTIONAL_MODULE_FACE_DETECTION_RELEASE
}
