package app.material.button;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ButtonSavedStateTest {

    private static ButtonSavedState roundTrip(boolean checked) {
        Bundle superState = new Bundle();
        superState.putString("text", "ok");
        ButtonSavedState state = new ButtonSavedState(superState);
        state.checked = checked;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ButtonSavedState read = ButtonSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("ok", ((Bundle) read.superState).getString("text"));
        return read;
    }

    @Test
    public void checkedAndSuperStateSurviveAParcel() {
        assertTrue(roundTrip(true).checked);
        assertFalse(roundTrip(false).checked);
    }
}
