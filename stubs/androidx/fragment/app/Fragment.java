// Stand-in for androidx.fragment.app.Fragment: `S` is its root view (mView).
package androidx.fragment.app;

import android.view.View;

public class Fragment {
    public View S;
}
