/*
 * Carries a button's checked state through instance-state saving. The state is written as one int
 * after the parent's data, and the parcel constructor reads it back in the same order.
 */
package app.material.button;

import A2.h;

import W.b_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ButtonSavedState extends b_2 {
    public static final Parcelable.Creator<ButtonSavedState> CREATOR = new h(3);
    public boolean checked;

    public ButtonSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        if (loader == null) {
            ButtonSavedState.class.getClassLoader();
        }
        // This read must follow the parent's read so the int lines up; 1 means checked, and any
        // other value means unchecked.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public ButtonSavedState(Parcelable superState) {
        super(superState);
    }
}
