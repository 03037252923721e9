// Stand-in for ML Kit's face detector options parcel (obfuscated E7): k performance mode, l landmark mode,
// m classification mode, n contour mode (2 = accurate / all), o tracking enabled, p minimum face size.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public class E7 {
    public int k;
    public int l;
    public int m;
    public int n;
    public boolean o;
    public float p;

    public E7(int landmarkMode, int classificationMode, int performanceMode, int contourMode,
              boolean trackingEnabled, float minFaceSize) {
        this.l = landmarkMode;
        this.m = classificationMode;
        this.k = performanceMode;
        this.n = contourMode;
        this.o = trackingEnabled;
        this.p = minFaceSize;
    }
}
