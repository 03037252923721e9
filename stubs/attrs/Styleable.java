// Stand-in for androidx.cardview's R.styleable.CardView: index 3 is cardCornerRadius.
package attrs;

import com.galrora.shinadriver.R;

public final class Styleable {
    public static final int[] cardAttrs = {
            android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor, R.attr.cardCornerRadius
    };
}
