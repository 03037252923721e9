// Stand-in for AppCompat's AppCompatDrawableManager (obfuscated androidx.appcompat.widget.w_2):
// default tint mode and tint colour filters.
package androidx.appcompat.widget;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class w_2 {
    // DEFAULT_MODE
    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;

    private w_2() {
    }

    // getPorterDuffColorFilter
    public static ColorFilter c(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }
}
