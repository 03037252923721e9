// Stand-in for Material's SwipeDismissBehavior: `w` is canSwipeDismissView, `n` the swipe direction
// (0 start-to-end, 1 end-to-start, 2 any).
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {
    public int n = 2;

    public boolean w(View view) {
        return true;
    }
}
