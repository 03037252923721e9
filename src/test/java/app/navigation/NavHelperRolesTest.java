package app.navigation;

import static org.junit.Assert.*;

import E0.C_2;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.*;
import android.graphics.drawable.*;
import com.google.common.collect.ImmutableList;
import java.util.HashMap;
import java.util.Map;
import o0.L_2;
import o0.N_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavHelperRolesTest {
    private final Context app = new android.view.ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), com.galrora.shinadriver.R.style.AppTheme);

    private static L_2 period(Object uid, long... adGroupTimesUs) {
        L_2 period = new L_2();
        period.b = uid;
        period.f = adGroupTimesUs;
        return period;
    }

    private static C_2 id(Object uid, int adGroup, int ad, int nextAdGroup) {
        return new C_2(uid, adGroup, ad, 0, nextAdGroup);
    }

    @Test
    public void playingPeriodLookup() {
        v0.x_2 player = new v0.x_2();
        player.U = new v0.S_2(new N_2(period("p0", 5_000_000L)), id("p0", -1, -1, -1));
        C_2 other = id("p1", -1, -1, 0), playing = id("p0", -1, -1, 0);
        assertSame(playing, NavHelper.findPlayingItem(player, ImmutableList.of(other, playing), null, new L_2()));
        assertNull(NavHelper.findPlayingItem(player, ImmutableList.of(other), playing, new L_2()));
        assertSame(playing, NavHelper.findPlayingItem(player, ImmutableList.of(), playing, new L_2()));
        assertFalse(NavHelper.matchesPeriod(id("p0", -1, -1, 1), "p0", false, -1, -1, 0));
        assertFalse(NavHelper.matchesPeriod(id("p0", 0, 0, 0), "p0", false, -1, -1, 0));
        assertTrue(NavHelper.matchesPeriod(id("p0", 1, 2, 7), "p0", true, 1, 2, -1));
        assertFalse(NavHelper.matchesPeriod(id("p0", 1, 2, 7), "p0", true, 1, 3, -1));
        assertFalse(NavHelper.matchesPeriod(id("p0", 1, 2, 7), "px", true, 1, 2, -1));
    }

    @Test
    public void updateItemsKeepsKnownPeriods() {
        N_2 both = new N_2(period("a"), period("b")), onlyA = new N_2(period("a"));
        C_2 a = id("a", -1, -1, -1), b = id("b", -1, -1, -1);
        NavHelper tracker = new NavHelper(new L_2());
        tracker.uptimeMillis = tracker.autoMetadata = a;
        tracker.eventMillis = b;
        tracker.updateItems(both);
        assertEquals(Map.of(a, both, b, both), tracker.encodedPayload);
        tracker.eventMillis = id("c", -1, -1, -1);
        tracker.code = ImmutableList.of(b);
        tracker.updateItems(onlyA);
        assertEquals(Map.of(b, both), tracker.encodedPayload);
        tracker.code = ImmutableList.of();
        tracker.updateItems(onlyA);
        assertEquals(Map.of(a, onlyA), tracker.encodedPayload);
    }

    @Test
    public void appCompatTints() {
        int size = app.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        LayerDrawable stars = NavHelper.createProgressDrawable(new androidx.appcompat.widget.z0_2(), app, android.R.dimen.app_icon_size);
        assertEquals(android.R.id.progress, stars.getId(2));
        BitmapDrawable background = (BitmapDrawable) stars.getDrawable(0), progress = (BitmapDrawable) stars.getDrawable(2);
        assertSame(background.getBitmap(), progress.getBitmap());
        assertEquals(size, progress.getBitmap().getWidth());
        assertEquals(Shader.TileMode.REPEAT, progress.getTileModeX());
        assertNull(background.getTileModeX());

        int green = 0xFF00FF00, enabled = android.R.attr.state_enabled;
        ColorStateList list = NavHelper.createColorStateList(app, green);
        assertEquals(green, list.getColorForState(new int[] {enabled}, 0));
        assertEquals(J.a_2.c(0x1F000000, green), list.getColorForState(new int[] {enabled, android.R.attr.state_pressed}, 0));
        assertEquals(androidx.appcompat.widget.U0_2.b(app, 2130903293), list.getColorForState(new int[0], 0));

        ColorDrawable drawable = new ColorDrawable(Color.WHITE);
        NavHelper.applyTint(drawable, Color.RED, null);
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), drawable.getColorFilter());

        NavHelper tints = new NavHelper();
        assertEquals(0xFF757575, tints.tintListForDrawable(app, 2131165250).getDefaultColor());
        assertEquals(0xFFF1F1F1, tints.tintListForDrawable(app, 2131165291).getDefaultColor());
        int[][] byTable = {{2131165246, 2131034133}, {2131165303, 2131034132}, {2131165236, 2131034131}, {2131165287, 2131034135}};
        for (int[] pair : byTable) {
            assertEquals(app.getColorStateList(pair[1]).getDefaultColor(), tints.tintListForDrawable(app, pair[0]).getDefaultColor());
        }
        assertNull(tints.tintListForDrawable(app, 2131165302));
    }

    @Test
    public void eventBuilderNamesMissingFields() {
        NavHelper event = new NavHelper(0);
        event.encodedPayload = new M1.e_2();
        assertEquals("Missing required properties: transportName eventMillis uptimeMillis autoMetadata",
                assertThrows(IllegalStateException.class, event::buildEvent).getMessage());
        assertThrows(IllegalStateException.class, () -> event.putMetadata("k", "v"));
        event.transportName = "cct";
        event.eventMillis = 5L;
        event.uptimeMillis = 6L;
        event.autoMetadata = new HashMap<String, String>();
        event.putMetadata("k", "v");
        M1.a_2 built = event.buildEvent();
        assertNull(built.code);
        assertEquals(5L, built.eventMillis);
        assertEquals(Map.of("k", "v"), built.autoMetadata);
    }

    @Test
    public void requestForm() {
        I2.b_2 builder = new I2.b_2().A("https://h.example/x");
        builder.m.add("a", "1").add("b", "2");
        NavHelper request = builder.a();
        String text = "Request{method=GET, url=https://h.example/x, headers=[a:1, b:2]}";
        assertEquals(text, request.toString());
        I2.b_2 copy = request.newRequestBuilder();
        copy.o.put("tag", "t");
        copy.m.add("c", "3");
        assertEquals(text, request.toString());
        assertEquals("Request{method=GET, url=https://h.example/x, headers=[a:1, b:2, c:3], tags={tag=t}}", copy.a().toString());
    }
}
