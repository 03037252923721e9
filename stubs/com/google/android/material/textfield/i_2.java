// Stand-in for Material's DropdownMenuEndIconDelegate (obfuscated textfield.i_2): the dropdown arrow of an
// exposed dropdown menu.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

public class i_2 extends n {
    public final AutoCompleteTextView h; // the dropdown's text view
    public boolean m; // dropdown popup dirty
    public boolean endIconChecked;

    public i_2(ImageButton endIconView, AutoCompleteTextView autoCompleteTextView) {
        super(endIconView);
        this.h = autoCompleteTextView;
    }

    // setEndIconChecked: the arrow turns (checked = popup open).
    public void s(boolean checked) {
        if (endIconChecked != checked) {
            endIconChecked = checked;
            d.setRotation(checked ? 180f : 0f);
        }
    }
}
