// Stand-in for ML Kit's logging options (obfuscated u7): Firelog on, event type 1, as the TypedCallback
// constructor builds them (both required properties set).
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class u7 {
    public final boolean enableFirelog = true;
    public final int firelogEventType = 1;
}
