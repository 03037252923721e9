// Stand-in for R8-merged SavedState CREATORs (obfuscated A2.h); kind 3 is MaterialButton's SavedState, the only
// kind the tree builds.
package A2;

import android.os.Parcel;
import android.os.Parcelable;

import app.material.button.ButtonSavedState;

public final class h implements Parcelable.ClassLoaderCreator<ButtonSavedState> {

    public h(int kind) {
    }

    @Override
    public ButtonSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new ButtonSavedState(source, loader);
    }

    @Override
    public ButtonSavedState createFromParcel(Parcel source) {
        return new ButtonSavedState(source, null);
    }

    @Override
    public ButtonSavedState[] newArray(int size) {
        return new ButtonSavedState[size];
    }
}
