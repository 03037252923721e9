// Stand-in for androidx.fragment.app.FragmentActivity: `G` is its FragmentController (mFragments).
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public final FragmentController G = new FragmentController();
}
