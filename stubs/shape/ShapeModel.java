// Stand-in for Material's ShapeAppearanceModel: a treatment and a size per corner (first = top left, second =
// top right, third = bottom right, fourth = bottom left).
package shape;

import android.graphics.RectF;

import com.google.android.gms.internal.mlkit_vision_face_bundled.K4_2;

public final class ShapeModel {
    public final K4_2 firstCorner;
    public final K4_2 secondCorner;
    public final K4_2 thirdCorner;
    public final K4_2 fourthCorner;
    public final CornerSize firstCornerSize;
    public final CornerSize secondCornerSize;
    public final CornerSize thirdCornerSize;
    public final CornerSize fourthCornerSize;

    public ShapeModel(ShapeModelBuilder builder) {
        this.firstCorner = builder.firstCorner;
        this.secondCorner = builder.secondCorner;
        this.thirdCorner = builder.thirdCorner;
        this.fourthCorner = builder.fourthCorner;
        this.firstCornerSize = builder.firstCornerSize;
        this.secondCornerSize = builder.secondCornerSize;
        this.thirdCornerSize = builder.thirdCornerSize;
        this.fourthCornerSize = builder.fourthCornerSize;
    }

    public ShapeModelBuilder toBuilder() {
        ShapeModelBuilder builder = new ShapeModelBuilder();
        builder.firstCorner = firstCorner;
        builder.secondCorner = secondCorner;
        builder.thirdCorner = thirdCorner;
        builder.fourthCorner = fourthCorner;
        builder.firstCornerSize = firstCornerSize;
        builder.secondCornerSize = secondCornerSize;
        builder.thirdCornerSize = thirdCornerSize;
        builder.fourthCornerSize = fourthCornerSize;
        return builder;
    }

    /** True when all four corners are rounded and of one size within these bounds. */
    public boolean isRoundRect(RectF bounds) {
        float size = firstCornerSize.resolve(bounds);
        return firstCorner instanceof RoundedCorner && secondCorner instanceof RoundedCorner
                && thirdCorner instanceof RoundedCorner && fourthCorner instanceof RoundedCorner
                && secondCornerSize.resolve(bounds) == size && thirdCornerSize.resolve(bounds) == size
                && fourthCornerSize.resolve(bounds) == size;
    }
}
