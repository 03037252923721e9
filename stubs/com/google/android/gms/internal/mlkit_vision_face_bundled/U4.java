// Stand-in for ML Kit's built face detector options proto (obfuscated U4), copied from its builder A0.p_2.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public final class U4 {
    public final S4 landmarkMode;
    public final Q4 classificationMode;
    public final T4 performanceMode;
    public final R4 contourMode;
    public final Object trackingEnabled;
    public final Object minFaceSize;

    public U4(A0.p_2 builder) {
        this.landmarkMode = builder.l;
        this.classificationMode = builder.m;
        this.performanceMode = builder.n;
        this.contourMode = builder.o;
        this.trackingEnabled = builder.p;
        this.minFaceSize = builder.q;
    }
}
