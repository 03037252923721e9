// Stand-in for AppCompat's ResourceManagerInternal (obfuscated androidx.appcompat.widget.z0_2):
// loads drawables by id.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class z0_2 {
    // getDrawable
    public Drawable c(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
