/*
 * Keeps a MaterialCardView's background, foreground, ripple and checked-icon drawables in line
 * with one shape model and with the card's compat-padding and corner-overlap settings.
 * setShapeModel pushes the model into the background, foreground-shape and ripple-mask drawables.
 * maxCornerPadding and shouldAddCornerPadding turn that shape into insets, which wrapWithInsets,
 * updateIconInsets and updateContentPadding apply. getLayerDrawable builds the ripple and layer
 * drawables lazily, and the icon layer is swapped by its id. Icon fades run through one
 * ValueAnimator whose kind-0 CardAnimationListener writes alpha and animationProgress back here.
 */
package app.card;

import shape.CountdownHolder;
import shape.CutCorner;
import shape.RoundedCorner;
import shape.ShapeModel;
import shape.ShapeModelBuilder;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.cardview.widget.CardView;

import anim.AnimationUtils;
import attrs.Styleable;
import cardshadow.RoundRectBackground;
import cardshadow.ShadowPadding;

import com.google.android.gms.internal.mlkit_vision_face_bundled.K4_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.t0_2;
import com.google.android.material.card.MaterialCardView;
import com.galrora.shinadriver.R;


public final class CardForegroundHelper {

    /**
     * Gives the inset a rounded corner of radius r needs, (1 - cos 45°) · r; for r = 10 that is
     * about 2.93.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));

    public final MaterialCardView card;

    /**
     * Its shape model supplies the corner sizes for all padding maths, and setShapeModel decides
     * from it whether this drawable draws a shadow.
     */
    public final CountdownHolder backgroundDrawable;

    /**
     * Shares the card's shape model. It is the foreground itself when the card isn't clickable,
     * and the middle layer of layerDrawable when it is.
     */
    public final CountdownHolder foregroundShapeDrawable;

    /**
     * When true, updateInsets leaves the card's background untouched and rewraps only the
     * foreground.
     */
    public boolean backgroundOverwritten = false;

    public Drawable foregroundDrawable;

    public int iconMargin;

    public int iconGravity;

    /**
     * At most one icon fade is kept; setIconVisible cancels the previous one before starting
     * another.
     */
    public ValueAnimator iconAnimator;

    public final int hideDuration;

    public final int showDuration;
    public final TimeInterpolator interpolator;
    public int iconSize;
    public int strokeWidth;

    public RippleDrawable rippleDrawable;
    public CountdownHolder rippleMask;

    public ShapeModel shapeModel;

    public ColorStateList rippleColor;

    public ColorStateList iconTint;

    public ColorStateList strokeColor;

    public Drawable contentDrawable;

    public LayerDrawable layerDrawable;

    public boolean checkable;

    /**
     * Runs from 0 (icon hidden) to 1 (icon shown). It is written by setIconVisible and by the
     * kind-0 listener, and it shortens the next fade.
     */
    public float animationProgress = 0.0f;

    /**
     * Base content padding; updateContentPadding adds the same corner padding to each of its four
     * sides.
     */
    public final Rect paddingRect = new Rect();

    /**
     * The order matters: the background must be initialised before its shape model is read, and
     * foregroundShapeDrawable must exist before setShapeModel so it gets the model. The ripple
     * mask is still null then and is skipped. Styled attribute 3, when present, overrides the
     * corner size, and the TypedArray is recycled only after every read.
     */
    public CardForegroundHelper(MaterialCardView materialCardView, AttributeSet attributeSet, int defStyleAttr) {
        this.card = materialCardView;
        CountdownHolder countdownHolder = new CountdownHolder(materialCardView.getContext(), attributeSet, defStyleAttr, R.style.Widget_MaterialComponents_CardView);
        this.backgroundDrawable = countdownHolder;
        countdownHolder.init(materialCardView.getContext());
        countdownHolder.prepare();
        ShapeModelBuilder builder = countdownHolder.state.shapeModel.toBuilder();
        TypedArray attributes = materialCardView.getContext().obtainStyledAttributes(attributeSet, Styleable.cardAttrs, defStyleAttr, R.style.CardView);
        if (attributes.hasValue(3)) {
            builder.setCornerSize(attributes.getDimension(3, 0.0f));
        }
        this.foregroundShapeDrawable = new CountdownHolder();
        setShapeModel(builder.build());
        this.interpolator = t0_2.d(materialCardView.getContext(), R.attr.motionEasingLinearInterpolator, AnimationUtils.defaultInterpolator);
        this.showDuration = t0_2.c(materialCardView.getContext(), R.attr.motionDurationShort2, 300);
        this.hideDuration = t0_2.c(materialCardView.getContext(), R.attr.motionDurationShort1, 300);
        attributes.recycle();
    }

    // Padding a corner of the given treatment and size needs so content stays inside it
    public static float cornerPadding(K4_2 treatment, float size) {
        // For size 10, a RoundedCorner returns about 2.93, a CutCorner returns 5, and any other
        // treatment returns 0.
        if (treatment instanceof RoundedCorner) {
            return (float) ((1.0d - COS_45) * size);
        }
        if (treatment instanceof CutCorner) {
            return size / 2.0f;
        }
        return 0.0f;
    }

    /**
     * Takes the largest padding of the four corners. Treatments come from this.shapeModel and
     * sizes from the background drawable, resolved against its current bounds, so the result
     * changes with the bounds at call time.
     */
    public final float maxCornerPadding() {
        ShapeModel model = this.shapeModel;
        K4_2 corner = model.firstCorner;
        CountdownHolder countdownHolder = this.backgroundDrawable;
        return Math.max(Math.max(cornerPadding(corner, countdownHolder.firstCornerSize()), cornerPadding(model.secondCorner, countdownHolder.state.shapeModel.secondCornerSize.resolve(countdownHolder.getBoundsF()))), Math.max(cornerPadding(model.thirdCorner, countdownHolder.state.shapeModel.thirdCornerSize.resolve(countdownHolder.getBoundsF())), cornerPadding(model.fourthCorner, countdownHolder.state.shapeModel.fourthCornerSize.resolve(countdownHolder.getBoundsF()))));
    }

    /**
     * The ripple has no content layer and is masked by a drawable of the current shape. Both
     * drawables are built once and then reused, so later changes to rippleColor or contentDrawable
     * are not picked up here. Layer 2 gets an id so setContentDrawable can replace the icon in
     * place.
     */
    public final LayerDrawable getLayerDrawable() {
        if (this.rippleDrawable == null) {
            this.rippleMask = new CountdownHolder(this.shapeModel);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.rippleMask);
        }
        if (this.layerDrawable == null) {
            this.layerDrawable = new LayerDrawable(new Drawable[]{this.rippleDrawable, this.foregroundShapeDrawable, this.contentDrawable});
            this.layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return this.layerDrawable;
    }

    /**
     * With compat padding, vertical is ceil(maxElevation · 1.5 + corner padding) and horizontal is
     * ceil(maxElevation + corner padding); elevation 4 with no corner padding gives 6 and 4.
     * Without compat padding both are 0. They are passed as horizontal, vertical, horizontal,
     * vertical.
     */
    public final CardInsetDrawable wrapWithInsets(Drawable drawable) {
        CardView cardView = this.card;
        int horizontal;
        int vertical;
        if (cardView.getUseCompatPadding()) {
            vertical = (int) Math.ceil((cardView.getMaxCardElevation() * 1.5f) + (shouldAddCornerPadding() ? maxCornerPadding() : 0.0f));
            horizontal = (int) Math.ceil(cardView.getMaxCardElevation() + (shouldAddCornerPadding() ? maxCornerPadding() : 0.0f));
        } else {
            horizontal = 0;
            vertical = 0;
        }
        return new CardInsetDrawable(drawable, horizontal, vertical, horizontal, vertical);
    }

    /**
     * True only when all three hold: overlap prevention is on, the shape is a round rect for the
     * current bounds, and compat padding is used.
     */
    public final boolean shouldAddCornerPadding() {
        CardView cardView = this.card;
        if (cardView.getPreventCornerOverlap()) {
            CountdownHolder countdownHolder = this.backgroundDrawable;
            if (countdownHolder.state.shapeModel.isRoundRect(countdownHolder.getBoundsF()) && cardView.getUseCompatPadding()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isCardClickable() {
        View view = this.card;
        if (view.isClickable()) {
            return true;
        }
        // Walks up while each view mirrors its parent's state, then tests the last view reached. A
        // card that isn't clickable itself still counts as clickable when it duplicates a
        // clickable parent's state.
        for (; view.isDuplicateParentStateEnabled() && view.getParent() instanceof View; view = (View) view.getParent()) {
        }
        return view.isClickable();
    }

    public final void setIconVisible(final boolean visible, boolean animate) {
        Drawable drawable = this.contentDrawable;
        // Does nothing when there is no content drawable.
        if (drawable != null) {
            if (!animate) {
                drawable.setAlpha(visible ? 255 : 0);
                this.animationProgress = visible ? 1.0f : 0.0f;
                return;
            }
            float endValue = visible ? 1.0f : 0.0f;
            // The duration is scaled by the distance left. Showing from 0.25 with showDuration 300
            // gives remaining 0.75 and a 225 ms fade, and hiding from 0.25 gives 0.25 of
            // hideDuration.
            float remaining = visible ? 1.0f - this.animationProgress : this.animationProgress;
            ValueAnimator valueAnimator = this.iconAnimator;
            if (valueAnimator != null) {
                // The old animator is cancelled first so two animators never write alpha at once;
                // the new one starts from the current progress, not from 0 or 1.
                valueAnimator.cancel();
                this.iconAnimator = null;
            }
            this.iconAnimator = ValueAnimator.ofFloat(this.animationProgress, endValue);
            this.iconAnimator.addUpdateListener(new CardAnimationListener(0, this));
            this.iconAnimator.setInterpolator(this.interpolator);
            this.iconAnimator.setDuration((long) ((visible ? this.showDuration : this.hideDuration) * remaining));
            this.iconAnimator.start();
        }
    }

    public final void setContentDrawable(Drawable drawable) {
        if (drawable != null) {
            // mutate keeps the tint and alpha changes below from reaching other users of the same
            // drawable state.
            Drawable mutate = drawable.mutate();
            this.contentDrawable = mutate;
            mutate.setTintList(this.iconTint);
            // Visibility is set from the card's t field without animation, so a new icon appears
            // in its final state.
            setIconVisible(this.card.t, false);
        } else {
            this.contentDrawable = null;
        }
        LayerDrawable layerDrawable = this.layerDrawable;
        // If the layer drawable doesn't exist yet, getLayerDrawable picks up contentDrawable when
        // it builds it.
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.contentDrawable);
        }
    }

    public final void updateIconInsets(int width, int height) {
        if (this.layerDrawable != null) {
            int verticalShadow;
            int horizontalShadow;
            if (this.card.getUseCompatPadding()) {
                // The shadow insets are doubled here because they have to be removed from both
                // sides of the width or height.
                verticalShadow = (int) Math.ceil(((this.card.getMaxCardElevation() * 1.5f) + (shouldAddCornerPadding() ? maxCornerPadding() : 0.0f)) * 2.0f);
                horizontalShadow = (int) Math.ceil((this.card.getMaxCardElevation() + (shouldAddCornerPadding() ? maxCornerPadding() : 0.0f)) * 2.0f);
            } else {
                verticalShadow = 0;
                horizontalShadow = 0;
            }
            int gravity = this.iconGravity;
            // The icon layer is placed iconMargin from the chosen corner. With width 200, margin
            // 8, icon 24 and no shadow, END gravity gives left 168 and right 8, and otherwise left
            // 8 and right 168. BOTTOM chooses top and bottom the same way.
            int left = (gravity & Gravity.END) == Gravity.END ? ((width - this.iconMargin) - this.iconSize) - horizontalShadow : this.iconMargin;
            int bottom = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? this.iconMargin : ((height - this.iconMargin) - this.iconSize) - verticalShadow;
            int right = (gravity & Gravity.END) == Gravity.END ? this.iconMargin : ((width - this.iconMargin) - this.iconSize) - horizontalShadow;
            int top = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? ((height - this.iconMargin) - this.iconSize) - verticalShadow : this.iconMargin;
            boolean rtl = this.card.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            // In right-to-left layout the left and right insets swap, so END stays at the trailing
            // edge.
            int insetLeft = rtl ? right : left;
            int insetRight = rtl ? left : right;
            this.layerDrawable.setLayerInset(2, insetLeft, top, insetRight, bottom);
        }
    }

    public final void setShapeModel(ShapeModel model) {
        this.shapeModel = model;
        CountdownHolder countdownHolder = this.backgroundDrawable;
        countdownHolder.setShapeAppearanceModel(model);
        // A shadow is drawn only when the shape isn't a plain round rect for the current bounds.
        countdownHolder.drawShadow = !countdownHolder.state.shapeModel.isRoundRect(countdownHolder.getBoundsF());
        CountdownHolder foreground = this.foregroundShapeDrawable;
        // The null checks cover the constructor call and the ripple mask, which only exists after
        // getLayerDrawable.
        if (foreground != null) {
            foreground.setShapeAppearanceModel(model);
        }
        CountdownHolder mask = this.rippleMask;
        if (mask != null) {
            mask.setShapeAppearanceModel(model);
        }
    }

    public final void updateForeground() {
        Drawable previous = this.foregroundDrawable;
        // Clickable cards get the ripple-and-icon layer; others get only the shape drawable.
        Drawable drawable = isCardClickable() ? getLayerDrawable() : this.foregroundShapeDrawable;
        this.foregroundDrawable = drawable;
        if (previous != drawable) {
            View view = this.card;
            // An existing InsetDrawable foreground is reused by swapping its inner drawable, which
            // keeps its insets; otherwise a newly inset wrapper is set.
            if (view.getForeground() instanceof InsetDrawable) {
                ((InsetDrawable) view.getForeground()).setDrawable(drawable);
                return;
            }
            view.setForeground(wrapWithInsets(drawable));
        }
    }

    public final void updateContentPadding() {
        MaterialCardView cardView = this.card;
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        CountdownHolder countdownHolder = this.backgroundDrawable;
        float cornerPadding;
        // Corner padding is 0 when overlap prevention is off or the shape is a round rect, and
        // shouldAddCornerPadding is also false; otherwise it is maxCornerPadding.
        if ((!preventCornerOverlap || countdownHolder.state.shapeModel.isRoundRect(countdownHolder.getBoundsF())) && !shouldAddCornerPadding()) {
            cornerPadding = 0.0f;
        } else {
            cornerPadding = maxCornerPadding();
        }
        // With both overlap prevention and compat padding, (1 - cos 45°) · cardViewRadius is
        // subtracted. For corner padding 5 and radius 10 that is (int)(5 - 2.93) = 2, added to
        // every side of paddingRect.
        int padding = (int) (cornerPadding - (cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()
                ? (float) ((1.0d - COS_45) * cardView.getCardViewRadius()) : 0.0f));
        Rect rect = this.paddingRect;
        cardView.m.set(rect.left + padding, rect.top + padding, rect.right + padding, rect.bottom + padding);
        androidx.slidingpanelayout.widget.d_2 cardDelegate = cardView.o_3;
        CardView delegateCard = (CardView) cardDelegate.m;
        // Without compat padding the delegate gets zero padding. Otherwise it gets shadow padding
        // from the background's shadow size and corner radius, rounded up, which requires its l
        // field to be a RoundRectBackground.
        if (!delegateCard.getUseCompatPadding()) {
            cardDelegate.G(0, 0, 0, 0);
            return;
        }
        RoundRectBackground background = (RoundRectBackground) (Drawable) cardDelegate.l;
        float shadowSize = background.shadowSize;
        float cornerRadius = background.cornerRadius;
        int horizontalPadding = (int) Math.ceil(ShadowPadding.horizontal(shadowSize, cornerRadius, delegateCard.getPreventCornerOverlap()));
        int verticalPadding = (int) Math.ceil(ShadowPadding.vertical(shadowSize, cornerRadius, delegateCard.getPreventCornerOverlap()));
        cardDelegate.G(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Insets are fixed when a drawable is wrapped, so elevation or padding changes take effect
     * only when this rewraps. foregroundDrawable is null until updateForeground has run.
     */
    public final void updateInsets() {
        MaterialCardView cardView = this.card;
        if (!this.backgroundOverwritten) {
            cardView.setBackgroundInternal(wrapWithInsets(this.backgroundDrawable));
        }
        cardView.setForeground(wrapWithInsets(this.foregroundDrawable));
    }
}
