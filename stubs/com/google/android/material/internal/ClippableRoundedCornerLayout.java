// Stand-in for Material's ClippableRoundedCornerLayout: `a` is updateClipBoundsAndCornerRadius; children are
// drawn clipped to that rounded rectangle.
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class ClippableRoundedCornerLayout extends FrameLayout {
    public Path clipPath;
    public final RectF clipBounds = new RectF();
    public float cornerRadius;

    public ClippableRoundedCornerLayout(Context context) {
        super(context);
    }

    public void a(float left, float top, float right, float bottom, float cornerRadius) {
        clipBounds.set(left, top, right, bottom);
        this.cornerRadius = cornerRadius;
        if (clipPath == null) {
            clipPath = new Path();
        }
        clipPath.reset();
        clipPath.addRoundRect(clipBounds, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (clipPath == null) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
