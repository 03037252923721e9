// Stand-in for Material's MaterialShapeDrawable (named CountdownHolder by the card helper): fills the outline
// of its ShapeModel (rounded or cut corners) in its tint colour.
package shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class CountdownHolder extends Drawable {
    public final ShapeDrawableState state;
    public boolean drawShadow;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CountdownHolder() {
        this(new ShapeModelBuilder().build());
    }

    public CountdownHolder(ShapeModel shapeModel) {
        this.state = new ShapeDrawableState(shapeModel);
        fillPaint.setColor(Color.TRANSPARENT);
    }

    /** The shape attributes of Material's styles are not available here, so the default shape is used. */
    public CountdownHolder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this();
    }

    /** initializeElevationOverlay. */
    public void init(Context context) {
    }

    /** setShadowColor(Color.DKGRAY). */
    public void prepare() {
    }

    public float firstCornerSize() {
        return state.shapeModel.firstCornerSize.resolve(getBoundsF());
    }

    public RectF getBoundsF() {
        return new RectF(getBounds());
    }

    public void setShapeAppearanceModel(ShapeModel shapeModel) {
        state.shapeModel = shapeModel;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        fillPaint.setColor(tint == null ? Color.TRANSPARENT : tint.getColorForState(getState(), tint.getDefaultColor()));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF b = getBoundsF();
        ShapeModel m = state.shapeModel;
        float[] sizes = {m.firstCornerSize.resolve(b), m.secondCornerSize.resolve(b),
                m.thirdCornerSize.resolve(b), m.fourthCornerSize.resolve(b)};
        boolean[] cut = {m.firstCorner instanceof CutCorner, m.secondCorner instanceof CutCorner,
                m.thirdCorner instanceof CutCorner, m.fourthCorner instanceof CutCorner};
        // Corners clockwise from the top left; each runs from a point on its incoming edge to one on its
        // outgoing edge, with a straight cut or a curve through the corner point between them.
        float[][] points = {
                {b.left, b.top + sizes[0], b.left, b.top, b.left + sizes[0], b.top},
                {b.right - sizes[1], b.top, b.right, b.top, b.right, b.top + sizes[1]},
                {b.right, b.bottom - sizes[2], b.right, b.bottom, b.right - sizes[2], b.bottom},
                {b.left + sizes[3], b.bottom, b.left, b.bottom, b.left, b.bottom - sizes[3]}};
        Path path = new Path();
        for (int i = 0; i < 4; i++) {
            float[] p = points[i];
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[0], p[1]);
            }
            if (cut[i]) {
                path.lineTo(p[4], p[5]);
            } else {
                path.quadTo(p[2], p[3], p[4], p[5]);
            }
        }
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
