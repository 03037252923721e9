/*
 * Builds and updates the background of a MaterialButton. rebuildBackground creates a
 * RippleDrawable whose content is an inset two-layer list, a transparent surface-stroke shape
 * under the filled main shape, and whose mask is a white shape with the same outline. The other
 * methods reach into that drawable by layer index to change the shape, stroke or insets. Before
 * the first rebuild they find no drawable and skip their drawable updates. The fields hold the
 * styling values each rebuild reads.
 */
package app.material.button;

import Y2.A_2;
import Y2.j_2;
import Y2.p_2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.gms.internal.mlkit_vision_face_bundled.Y_2;
import com.google.android.material.button.MaterialButton;
import com.galrora.shinadriver.R;

public final class ButtonHelper {

    public final MaterialButton button;
    /**
     * The outline model used for every shape this helper creates; updateShapeAppearance pushes a
     * replacement into the existing drawables.
     */
    public p_2 shapeAppearance;

    public int insetTop;
    public int insetBottom;
    public int strokeWidth;

    public int rippleAlpha;

    public ColorStateList strokeColor;

    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;

    /**
     * When true, updateInsets only adjusts padding and leaves the current background untouched.
     */
    public boolean shapeDirty = false;
    public boolean pendingUpdate = false;
    public boolean toggleable = true;

    public j_2 maskShape;
    public RippleDrawable rippleDrawable;

    public boolean toggleChecked;

    public ColorStateList rippleColor;

    public int insetLeft;
    public int insetRight;
    public int cornerRadius;
    public boolean useThemeStroke = false;

    public ButtonHelper(MaterialButton materialButton, p_2 shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Layer 0 of the ripple is the inset content. The returned drawable is layer 2 when more than
     * two layers exist and layer 1 otherwise; the result is null with fewer than two layers or no
     * ripple.
     */
    public final A_2 getInnerShape() {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (A_2) this.rippleDrawable.getDrawable(2);
        }
        return (A_2) this.rippleDrawable.getDrawable(1);
    }


    // Layer 0 of the inset layer list holds the surface stroke shape, layer 1 the main shape.
    public final j_2 getShapeDrawable(boolean surface) {
        // Returns null before the first rebuild; the casts rely on the exact layer structure
        // rebuildBackground creates.
        RippleDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (j_2) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
    }

    /**
     * The model is stored first, so even when no drawables exist yet, the next rebuild uses it.
     */
    public final void updateShapeAppearance(p_2 shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getInnerShape() != null) {
            getInnerShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Padding is read first and shifted by the inset change. Example: padding top 10, old insetTop
     * 4 and new top 6 give 10 + 6 − 4 = 12, so the content keeps its distance from the visible
     * shape as the inset grows by 2.
     */
    public final void updateInsets(int top, int bottom) {
        MaterialButton materialButton = this.button;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.shapeDirty) {
            rebuildBackground();
        }
        materialButton.setPaddingRelative(paddingStart, (paddingTop + top) - oldTop, paddingEnd, (paddingBottom + bottom) - oldBottom);
    }

    public final void rebuildBackground() {
        j_2 materialShapeDrawable = new j_2(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        materialShapeDrawable.k(materialButton.getContext());
        materialShapeDrawable.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            materialShapeDrawable.setTintMode(mode);
        }
        materialShapeDrawable.s(this.strokeWidth);
        materialShapeDrawable.r(this.strokeColor);
        j_2 surfaceShape = new j_2(this.shapeAppearance);
        surfaceShape.setTint(Color.TRANSPARENT);
        // The surface stroke takes the theme's colorSurface only when useThemeStroke is set;
        // otherwise its color is 0, which is fully transparent.
        int surfaceStroke = this.useThemeStroke ? Y_2.d(materialButton, R.attr.colorSurface) : 0;
        surfaceShape.s(this.strokeWidth);
        surfaceShape.r(ColorStateList.valueOf(surfaceStroke));
        this.maskShape = new j_2(this.shapeAppearance);
        this.maskShape.setTint(Color.WHITE);
        // The ripple color passes through V2.a_2.c first. The surface shape is listed before the
        // main shape so the main shape draws on top, and maskShape limits the ripple to the same
        // outline.
        RippleDrawable rippleDrawable = new RippleDrawable(V2.a_2.c(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{surfaceShape, materialShapeDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskShape);
        this.rippleDrawable = rippleDrawable;
        materialButton.setInternalBackground(rippleDrawable);
        // After the background is installed, the main shape receives rippleAlpha through l and
        // copies the button's current drawable state, so the new drawable starts in the button's
        // present state.
        j_2 materialShapeDrawable3 = getShapeDrawable(false);
        if (materialShapeDrawable3 != null) {
            materialShapeDrawable3.l(this.rippleAlpha);
            materialShapeDrawable3.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Re-applies stroke width and color to the existing shapes without a rebuild; the surface
     * shape is touched only when the main shape exists.
     */
    public final void updateTint() {
        j_2 shapeDrawable = getShapeDrawable(false);
        j_2 surfaceShape = getShapeDrawable(true);
        if (shapeDrawable != null) {
            shapeDrawable.s(this.strokeWidth);
            shapeDrawable.r(this.strokeColor);
            if (surfaceShape != null) {
                int surfaceStroke = this.useThemeStroke ? Y_2.d(this.button, R.attr.colorSurface) : 0;
                surfaceShape.s(this.strokeWidth);
                surfaceShape.r(ColorStateList.valueOf(surfaceStroke));
            }
        }
    }
}
