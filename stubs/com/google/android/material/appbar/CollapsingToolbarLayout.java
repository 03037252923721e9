// Stand-in for Material's CollapsingToolbarLayout: `K` is lastInsets.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    public R.m0_2 K;

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }
}
