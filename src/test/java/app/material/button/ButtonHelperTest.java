package app.material.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.*;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Y2.j_2;
import Y2.p_2;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ButtonHelperTest {

    @Test
    public void backgroundIsRebuiltAndKeptInStep() {
        MaterialButton button = new MaterialButton(RuntimeEnvironment.getApplication());
        button.setPaddingRelative(5, 10, 5, 10);
        ButtonHelper helper = new ButtonHelper(button, new p_2(6f));
        helper.backgroundTint = ColorStateList.valueOf(Color.RED);
        helper.tintMode = PorterDuff.Mode.SRC_IN;
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.BLACK);
        helper.rippleAlpha = 5;
        helper.insetLeft = 2;
        helper.updateInsets(4, 6);

        RippleDrawable ripple = (RippleDrawable) button.getBackground();
        assertSame(helper.rippleDrawable, ripple);
        assertEquals(14, button.getPaddingTop());
        assertEquals(16, button.getPaddingBottom());
        j_2 main = helper.getShapeDrawable(false);
        j_2 surface = helper.getShapeDrawable(true);
        assertSame(helper.backgroundTint, main.tint);
        assertEquals(PorterDuff.Mode.SRC_IN, main.tintMode);
        assertEquals(3, main.strokeWidth);
        assertSame(helper.strokeColor, main.strokeColor);
        assertEquals(5f, main.elevation, 0f);
        assertTrue(main.elevationOverlayInitialized);
        assertEquals(0, surface.tint.getDefaultColor());
        assertEquals(3, surface.strokeWidth);
        assertEquals(0, surface.strokeColor.getDefaultColor());
        assertSame(helper.maskShape, helper.getInnerShape());
        assertSame(helper.maskShape, ripple.findDrawableByLayerId(android.R.id.mask));
        assertEquals(Color.WHITE, helper.maskShape.tint.getDefaultColor());
        ((InsetDrawable) ripple.getDrawable(0)).setBounds(0, 0, 100, 100);
        assertEquals(new Rect(2, 4, 100, 94), main.getBounds());
        assertEquals(new Rect(2, 4, 100, 94), surface.getBounds());

        p_2 model = new p_2(9f);
        helper.updateShapeAppearance(model);
        assertSame(model, main.shapeAppearanceModel);
        assertSame(model, surface.shapeAppearanceModel);
        assertSame(model, helper.maskShape.shapeAppearanceModel);

        helper.strokeWidth = 7;
        helper.strokeColor = ColorStateList.valueOf(Color.BLUE);
        helper.updateTint();
        assertEquals(7, main.strokeWidth);
        assertSame(helper.strokeColor, main.strokeColor);
        assertEquals(7, surface.strokeWidth);
        assertEquals(0, surface.strokeColor.getDefaultColor());

        helper.shapeDirty = true;
        helper.updateInsets(0, 0);
        assertSame(ripple, button.getBackground());
        assertEquals(10, button.getPaddingTop());
        assertEquals(10, button.getPaddingBottom());
    }
}
