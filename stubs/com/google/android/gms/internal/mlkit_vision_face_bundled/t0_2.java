// Stand-in for Material's MotionUtils (obfuscated t0_2): `d` resolves a theme interpolator, `c` a theme duration,
// each falling back to the given default when the theme does not set the attribute.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

public final class t0_2 {
    public static TimeInterpolator d(Context context, int attr, TimeInterpolator fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        if (value.type != TypedValue.TYPE_STRING && value.resourceId != 0) {
            return AnimationUtils.loadInterpolator(context, value.resourceId);
        }
        return fallback;
    }

    public static int c(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_DEC) {
            return value.data;
        }
        return fallback;
    }
}
