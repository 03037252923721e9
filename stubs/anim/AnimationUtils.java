// Stand-in for Material's animation.AnimationUtils: lerp takes (start, end, fraction).
package anim;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

public final class AnimationUtils {
    public static final TimeInterpolator defaultInterpolator = new LinearInterpolator();

    public static int lerp(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }
}
