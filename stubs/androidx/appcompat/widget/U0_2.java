// Stand-in for AppCompat's ThemeUtils (obfuscated androidx.appcompat.widget.U0_2): state sets and
// theme colour lookups.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

public final class U0_2 {
    public static final int[] b = {-android.R.attr.state_enabled}; // disabled
    public static final int[] c = {android.R.attr.state_focused}; // focused
    public static final int[] d = {android.R.attr.state_pressed}; // pressed
    public static final int[] e = {android.R.attr.state_checked}; // checked
    public static final int[] f = new int[0]; // empty

    private U0_2() {
    }

    // getThemeAttrColor: the theme's colour for attr, 0 when unset.
    public static int c(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(null, new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    // getThemeAttrColorStateList: the theme's colour list for attr, null when unset.
    public static ColorStateList d(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(null, new int[]{attr});
        try {
            return a.hasValue(0) ? a.getColorStateList(0) : null;
        } finally {
            a.recycle();
        }
    }

    // getDisabledThemeAttrColor: the disabled colour of a stateful list, else the colour at the
    // theme's disabledAlpha.
    public static int b(Context context, int attr) {
        ColorStateList list = d(context, attr);
        if (list != null && list.isStateful()) {
            return list.getColorForState(b, list.getDefaultColor());
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        float alpha = value.type == TypedValue.TYPE_FLOAT ? value.getFloat() : 0.5f;
        int color = c(context, attr);
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
