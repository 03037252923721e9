// Stand-in for Material's MaterialShapeDrawable (obfuscated Y2.j_2): fills a rounded rectangle of its shape
// model's radius in its tint colour and strokes it; `k` initialises the elevation overlay, `s` sets the stroke
// width, `r` the stroke colour, `l` the elevation.
package Y2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class j_2 extends Drawable implements A_2 {
    public p_2 shapeAppearanceModel;
    public ColorStateList tint;
    public PorterDuff.Mode tintMode;
    public int strokeWidth;
    public ColorStateList strokeColor;
    public float elevation;
    public boolean elevationOverlayInitialized;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public j_2(p_2 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        fillPaint.setColor(Color.TRANSPARENT);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void k(Context context) {
        elevationOverlayInitialized = true;
    }

    public void s(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    public void r(ColorStateList strokeColor) {
        this.strokeColor = strokeColor;
        updateColors();
    }

    public void l(int elevation) {
        this.elevation = elevation;
        invalidateSelf();
    }

    @Override
    public void setShapeAppearanceModel(p_2 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.tint = tint;
        updateColors();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return (tint != null && tint.isStateful()) || (strokeColor != null && strokeColor.isStateful());
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return updateColors();
    }

    private boolean updateColors() {
        int fill = tint == null ? Color.TRANSPARENT : tint.getColorForState(getState(), tint.getDefaultColor());
        int stroke = strokeColor == null ? Color.TRANSPARENT
                : strokeColor.getColorForState(getState(), strokeColor.getDefaultColor());
        boolean changed = fill != fillPaint.getColor() || stroke != strokePaint.getColor();
        fillPaint.setColor(fill);
        strokePaint.setColor(stroke);
        invalidateSelf();
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        float radius = shapeAppearanceModel == null ? 0.0f : shapeAppearanceModel.cornerRadius;
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        if (strokeWidth > 0) {
            float half = strokeWidth / 2.0f;
            bounds.inset(half, half);
            canvas.drawRoundRect(bounds, radius, radius, strokePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
