// Stand-in for androidx.core.view.WindowInsetsCompat.Impl (the type of R.m0_2.a): `c` is consumeSystemWindowInsets().
package R;

import android.graphics.Rect;

public class WindowInsetsImpl {
    public final Rect systemWindowInsets;

    public WindowInsetsImpl(Rect systemWindowInsets) {
        this.systemWindowInsets = systemWindowInsets;
    }

    public m0_2 c() {
        return new m0_2(new Rect());
    }
}
