// Stand-in for Material's AppBarLayout: `q` is lastInsets, `F_3` the status bar foreground drawable.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public R.m0_2 q;
    public Drawable F_3;

    public AppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public int getTopInset() {
        return q != null ? q.getSystemWindowInsetTop() : 0;
    }
}
