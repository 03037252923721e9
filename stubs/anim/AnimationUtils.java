// Stand-in for Material's animation.AnimationUtils. lerp takes (start, fraction, end), the order its caller
// passes.
package anim;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

public final class AnimationUtils {
    public static final TimeInterpolator defaultInterpolator = new LinearInterpolator();

    public static int lerp(int start, float fraction, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
