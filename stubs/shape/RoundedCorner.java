// Stand-in for Material's RoundedCornerTreatment.
package shape;

import com.google.android.gms.internal.mlkit_vision_face_bundled.K4_2;

public class RoundedCorner extends K4_2 {
}
