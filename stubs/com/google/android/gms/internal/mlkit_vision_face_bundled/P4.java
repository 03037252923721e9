// Stand-in for ML Kit's "face detector created" log payload (obfuscated P4): the detector options (U4) and
// the module result (j5) carried by its info holder.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class P4 {
    public final U4 options;

    public P4(androidx.slidingpanelayout.widget.d_2 info) {
        this.options = (U4) info.l;
    }
}
