package app.card;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.*;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.internal.mlkit_vision_face_bundled.K4_2;
import cardshadow.RoundRectBackground;
import com.google.android.material.card.MaterialCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import shape.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CardForegroundHelperTest {
    private static final int ICON_LAYER = 2131296673;
    private final Context context = RuntimeEnvironment.getApplication();

    /** A card whose compat-padding flag and max elevation (card attributes in the library) the test sets. */
    private static class Card extends MaterialCardView {
        boolean rtl, compat;

        Card(Context context) {
            super(context);
        }

        @Override
        public int getLayoutDirection() {
            return rtl ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR;
        }

        @Override
        public boolean getUseCompatPadding() {
            return compat;
        }

        @Override
        public float getMaxCardElevation() {
            return 4f;
        }
    }

    private Card card(boolean rtl, boolean compat) {
        Card card = new Card(context);
        card.rtl = rtl;
        card.compat = compat;
        ((RoundRectBackground) card.o_3.l).shadowSize = 4f;
        return card;
    }

    /** The helper the card made, as Material's card does, with its ripple colour. */
    private static CardForegroundHelper helper(MaterialCardView card, ShapeModel model) {
        CardForegroundHelper helper = card.cardViewHelper;
        helper.setShapeModel(model);
        return helper;
    }

    private static ShapeModel shape(float size, boolean cut) {
        ShapeModelBuilder builder = new ShapeModelBuilder().setCornerSize(size);
        if (cut) {
            builder.firstCorner = builder.secondCorner = builder.thirdCorner = builder.fourthCorner = new CutCorner();
        }
        return builder.build();
    }

    private static Rect insets(InsetDrawable wrapper, Drawable child) {
        wrapper.setBounds(0, 0, 100, 100);
        Rect b = child.getBounds();
        return new Rect(b.left, b.top, 100 - b.right, 100 - b.bottom);
    }

    @Test
    public void cornerPaddingByTreatmentAndShapePushedToEveryDrawable() {
        assertEquals(2.929f, CardForegroundHelper.cornerPadding(new RoundedCorner(), 10f), 1e-3f);
        assertEquals(5f, CardForegroundHelper.cornerPadding(new CutCorner(), 10f), 0f);
        assertEquals(0f, CardForegroundHelper.cornerPadding(new K4_2(), 10f), 0f);

        CardForegroundHelper helper = helper(card(false, false), shape(6f, false));
        assertFalse(helper.backgroundDrawable.drawShadow);
        helper.getLayerDrawable();
        ShapeModelBuilder builder = new ShapeModelBuilder();
        builder.firstCornerSize = new CornerSize(10f);     // rounded: 2.93
        builder.secondCorner = builder.fourthCorner = new CutCorner();
        builder.secondCornerSize = new CornerSize(8f);     // cut: 4
        builder.thirdCornerSize = new CornerSize(20f);     // rounded: 5.86
        builder.fourthCornerSize = new CornerSize(4f);     // cut: 2
        ShapeModel model = builder.build();
        helper.setShapeModel(model);
        assertEquals(5.858f, helper.maxCornerPadding(), 1e-3f);
        assertSame(model, helper.backgroundDrawable.state.shapeModel);
        assertSame(model, helper.foregroundShapeDrawable.state.shapeModel);
        assertSame(model, helper.rippleMask.state.shapeModel);
        assertTrue(helper.backgroundDrawable.drawShadow);
    }

    @Test
    public void layerDrawableAndContentIcon() {
        MaterialCardView card = card(false, false);
        card.t = true;
        CardForegroundHelper helper = helper(card, shape(0f, false));
        ShapeDrawable icon = new ShapeDrawable();
        helper.setContentDrawable(icon);
        assertEquals(255, icon.getAlpha());
        LayerDrawable layers = helper.getLayerDrawable();
        assertSame(helper.rippleMask, ((RippleDrawable) layers.getDrawable(0)).findDrawableByLayerId(android.R.id.mask));
        assertSame(helper.foregroundShapeDrawable, layers.getDrawable(1));
        assertSame(icon, layers.findDrawableByLayerId(ICON_LAYER));

        card.t = false;
        ShapeDrawable next = new ShapeDrawable();
        helper.setContentDrawable(next);
        assertSame(next, layers.findDrawableByLayerId(ICON_LAYER));
        assertEquals(0, next.getAlpha());
        helper.setIconVisible(true, true);
        assertEquals(300, helper.iconAnimator.getDuration());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(255, next.getAlpha());
        assertEquals(1f, helper.animationProgress, 0f);
        helper.animationProgress = 0.4f;
        helper.setIconVisible(false, true);
        assertEquals(120, helper.iconAnimator.getDuration());

        helper.setContentDrawable(null);
        assertNull(layers.findDrawableByLayerId(ICON_LAYER));
    }

    @Test
    public void compatInsetsClickableForegroundAndBackground() {
        Card card = card(false, true);
        CardForegroundHelper helper = helper(card, shape(10f, false));
        ColorDrawable child = new ColorDrawable();
        assertEquals(new Rect(7, 9, 7, 9), insets(helper.wrapWithInsets(child), child)); // 4 + 2.93, 6 + 2.93
        helper.setShapeModel(shape(10f, true));
        assertEquals(new Rect(4, 6, 4, 6), insets(helper.wrapWithInsets(child), child)); // no corner padding
        card.compat = false;
        assertEquals(new Rect(), insets(helper.wrapWithInsets(child), child));

        FrameLayout parent = new FrameLayout(context);
        parent.addView(card);
        parent.setClickable(true);
        helper.updateForeground();
        InsetDrawable foreground = (InsetDrawable) card.getForeground();
        assertSame(helper.foregroundShapeDrawable, foreground.getDrawable());
        card.setDuplicateParentStateEnabled(true); // clickable through the parent
        helper.updateForeground();
        assertSame(foreground, card.getForeground());
        assertSame(helper.getLayerDrawable(), foreground.getDrawable());

        helper.updateInsets();
        assertSame(helper.backgroundDrawable, ((InsetDrawable) card.getBackground()).getDrawable());
        Drawable background = card.getBackground();
        helper.backgroundOverwritten = true;
        helper.updateInsets();
        assertSame(background, card.getBackground());
    }

    @Test
    public void iconInsetsFollowGravityShadowAndRtl() {
        int[][] expected = {{168, 8, 8, 68}, {8, 8, 168, 68}, {8, 68, 168, 8}, {160, 8, 8, 56}};
        for (int c = 0; c < 4; c++) {
            CardForegroundHelper helper = helper(card(c == 1, c == 3), shape(0f, false));
            helper.iconGravity = c == 2 ? Gravity.BOTTOM | Gravity.START : Gravity.TOP | Gravity.END;
            helper.iconMargin = 8;
            helper.iconSize = 24;
            LayerDrawable layers = helper.getLayerDrawable();
            helper.updateIconInsets(200, 100);
            int[] e = expected[c];
            assertEquals("case " + c, new Rect(e[0], e[1], e[2], e[3]), new Rect(layers.getLayerInsetLeft(2),
                    layers.getLayerInsetTop(2), layers.getLayerInsetRight(2), layers.getLayerInsetBottom(2)));
        }
    }

    @Test
    public void contentPaddingAddsCornerAndShadowPadding() {
        Card card = card(false, true);
        ((RoundRectBackground) card.o_3.l).cornerRadius = 4f;
        CardForegroundHelper helper = helper(card, shape(10f, false));
        helper.paddingRect.set(2, 2, 2, 2);
        helper.updateContentPadding();
        assertEquals(new Rect(3, 3, 3, 3), card.m); // 2.93 less 1.17 for the card's own radius
        assertEquals(11, card.getPaddingTop());     // shadow 8 plus the content padding
        assertEquals(9, card.getPaddingLeft());     // shadow 6 plus the content padding
        card.compat = false;
        helper.updateContentPadding();
        assertEquals(new Rect(2, 2, 2, 2), card.m);
        assertEquals(2, card.getPaddingTop());
    }
}
