// Stand-in for ML Kit's face-detector-options proto builder (obfuscated A0.p_2, an R8-merged builder):
// l landmarks, m classification, n performance, o contours, p tracking enabled, q minimum face size.
package A0;

import com.google.android.gms.internal.mlkit_vision_face_bundled.Q4;
import com.google.android.gms.internal.mlkit_vision_face_bundled.R4;
import com.google.android.gms.internal.mlkit_vision_face_bundled.S4;
import com.google.android.gms.internal.mlkit_vision_face_bundled.T4;

public final class p_2 {
    public S4 l;
    public Q4 m;
    public T4 n;
    public R4 o;
    public boolean p;
    public float q;

    public p_2(int kind) {
    }
}
