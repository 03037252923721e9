// Stand-in for androidx.core's ContextCompat (obfuscated F.b_2), colour role only.
package F;

import android.content.Context;
import android.content.res.ColorStateList;

public final class b_2 {
    private b_2() {
    }

    // ContextCompat.getColorStateList
    public static ColorStateList b(Context context, int id) {
        return context.getColorStateList(id);
    }
}
