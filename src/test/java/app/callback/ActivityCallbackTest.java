package app.callback;

import androidx.fragment.app.FragmentActivity;
import androidx.window.layout.B_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ActivityCallbackTest {

    @Test
    public void stateHooksAndLayoutInfoForwarding() {
        for (int kind = 0; kind <= 1; kind++) {
            FragmentActivity activity = new FragmentActivity();
            new ActivityCallback(kind, activity).accept(null);
            assertFalse(activity.G.stateSaved);
        }
        List<Object> sent = new ArrayList<>();
        m4.j_2<Object> scope = sent::add;
        B_2 info = new B_2();
        new ActivityCallback(2, scope).accept(info);
        assertEquals(Collections.singletonList(info), sent);
    }
}
