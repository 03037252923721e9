// Stand-in for androidx.cardview.widget.CardView: `m` is mContentPadding, `o_3` mCardViewDelegate (its `l` the
// RoundRectBackground, its `m` this card; its G(l, t, r, b) calls setShadowPadding).
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.FrameLayout;

import androidx.slidingpanelayout.widget.d_2;

import cardshadow.RoundRectBackground;

public class CardView extends FrameLayout {
    public final Rect m = new Rect();
    public final Rect shadowBounds = new Rect();
    public final d_2 o_3 = new d_2(0);

    public CardView(Context context) {
        super(context);
        RoundRectBackground background = new RoundRectBackground(Color.WHITE, 0.0f);
        o_3.l = background;
        o_3.m = this;
        setBackground(background);
        setClipToOutline(true);
    }

    private RoundRectBackground background() {
        return (RoundRectBackground) o_3.l;
    }

    public boolean getUseCompatPadding() {
        return false;
    }

    public float getMaxCardElevation() {
        return 0f;
    }

    public boolean getPreventCornerOverlap() {
        return true;
    }

    public float getRadius() {
        return background().cornerRadius;
    }

    /** CardViewDelegate.setShadowPadding: the shadow bounds plus the content padding become the view padding. */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        shadowBounds.set(left, top, right, bottom);
        setPadding(left + m.left, top + m.top, right + m.right, bottom + m.bottom);
    }
}
