// Stand-in for Material's ClearTextEndIconDelegate (obfuscated textfield.d_2): shows or hides the clear icon.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.ImageButton;

public class d_2 extends n {
    public d_2(ImageButton endIconView) {
        super(endIconView);
    }

    // animateIcon, with the animation run to its end.
    public void s(boolean show) {
        d.setAlpha(show ? 1f : 0f);
        d.setScaleX(show ? 1f : 0.8f);
        d.setScaleY(show ? 1f : 0.8f);
        d.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
}
