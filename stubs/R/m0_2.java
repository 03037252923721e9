// Stand-in for androidx.core.view.WindowInsetsCompat (obfuscated R.m0_2): system window insets; `a` is mImpl.
package R;

import android.graphics.Rect;

public class m0_2 {
    public final WindowInsetsImpl a;

    public m0_2(Rect systemWindowInsets) {
        this.a = new WindowInsetsImpl(new Rect(systemWindowInsets));
    }

    public int getSystemWindowInsetTop() {
        return a.systemWindowInsets.top;
    }
}
