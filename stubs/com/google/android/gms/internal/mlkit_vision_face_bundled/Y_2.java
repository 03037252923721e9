// Stand-in for Material's MaterialColors (obfuscated Y_2): `d` is getColor(view, attr), the theme colour of attr.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public final class Y_2 {
    public static int d(View view, int colorAttr) {
        Context context = view.getContext();
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(colorAttr, value, true)) {
            throw new IllegalArgumentException(view.getClass().getCanonicalName()
                    + " requires a value for the attribute " + colorAttr + " to be set in your app theme.");
        }
        if (value.resourceId != 0) {
            return context.getColor(value.resourceId);
        }
        return value.data;
    }
}
