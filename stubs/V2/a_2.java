// Stand-in for Material's RippleUtils (obfuscated V2.a_2): `c` is sanitizeRippleDrawableColor, never null.
package V2;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class a_2 {
    public static ColorStateList c(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
