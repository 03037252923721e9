// Stand-in for Material's MaterialCardView: `t` is isChecked(). As the library's card does, it creates its
// CardForegroundHelper and gives it the ripple colour (the theme's colorControlHighlight) before any
// foreground is built.
package com.google.android.material.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import app.card.CardForegroundHelper;

public class MaterialCardView extends CardView {
    public boolean t;
    public final CardForegroundHelper cardViewHelper;

    public MaterialCardView(Context context) {
        super(context);
        cardViewHelper = new CardForegroundHelper(this, null, 0);
        TypedArray highlight = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlHighlight});
        cardViewHelper.rippleColor = ColorStateList.valueOf(highlight.getColor(0, 0x1F000000));
        highlight.recycle();
    }

    public float getCardViewRadius() {
        return getRadius();
    }

    public void setBackgroundInternal(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
    }
}
