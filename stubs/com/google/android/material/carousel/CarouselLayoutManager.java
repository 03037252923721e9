// Stand-in for Material's CarouselLayoutManager: only the keyline refresh (obfuscated V0) is used.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public Object keylineStateList;

    // refreshKeylineState: drop the computed keylines and ask for a new layout, which computes them again.
    public void V0() {
        keylineStateList = null;
    }
}
