// Stand-in for ML Kit's logging options (obfuscated u7): Firelog on, as the TypedCallback constructor builds them.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class u7 {
    public final boolean enableFirelog = true;
}
