// Stand-in for Material's CornerTreatment (obfuscated K4_2); RoundedCorner and CutCorner extend it.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

public class K4_2 {
}
