// Stand-in for Material's SideSheetBehavior (obfuscated members): its drag helper and sheet state.
package com.google.android.material.sidesheet;

import android.view.View;

public class SideSheetBehavior<V extends View> {
    // androidx.customview's ViewDragHelper: whether the sheet is still animating to its final place.
    public static class DragHelper {
        public boolean settling;

        public boolean isSettling() {
            return settling;
        }
    }

    public DragHelper s; // drag helper, null before layout
    public int r = 5; // state: 1 dragging, 2 settling, 3 expanded, 5 hidden

    // setStateInternal
    public void x(int state) {
        r = state;
    }
}
