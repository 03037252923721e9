// Stand-in for Material's EndIconDelegate (obfuscated textfield.n): the end icon view of a text field.
package com.google.android.material.textfield;

import android.widget.ImageButton;

public abstract class n {
    public final ImageButton d; // end icon view

    protected n(ImageButton endIconView) {
        this.d = endIconView;
    }
}
