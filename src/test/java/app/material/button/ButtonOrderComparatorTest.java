package app.material.button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ButtonOrderComparatorTest {

    @Test
    @SuppressWarnings("unchecked")
    public void uncheckedThenUnpressedThenChildOrder() {
        MaterialButtonToggleGroup group = new MaterialButtonToggleGroup(RuntimeEnvironment.getApplication());
        MaterialButton[] b = new MaterialButton[4];
        for (int i = 0; i < b.length; i++) {
            b[i] = new MaterialButton(group.getContext());
            group.addView(b[i]);
        }
        b[0].y = true;
        b[1].setPressed(true);
        List<MaterialButton> order = new ArrayList<>(Arrays.asList(b[0], b[1], b[3], b[2]));
        order.sort(new ButtonOrderComparator(group));
        assertEquals(Arrays.asList(b[2], b[3], b[1], b[0]), order);
    }
}
