// Stand-in for Material's CutCornerTreatment.
package shape;

import com.google.android.gms.internal.mlkit_vision_face_bundled.K4_2;

public class CutCorner extends K4_2 {
}
