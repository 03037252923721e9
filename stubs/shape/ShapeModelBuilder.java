// Stand-in for Material's ShapeAppearanceModel.Builder; by default every corner is rounded with size 0.
package shape;

import com.google.android.gms.internal.mlkit_vision_face_bundled.K4_2;

public final class ShapeModelBuilder {
    public K4_2 firstCorner = new RoundedCorner();
    public K4_2 secondCorner = new RoundedCorner();
    public K4_2 thirdCorner = new RoundedCorner();
    public K4_2 fourthCorner = new RoundedCorner();
    public CornerSize firstCornerSize = new CornerSize(0.0f);
    public CornerSize secondCornerSize = new CornerSize(0.0f);
    public CornerSize thirdCornerSize = new CornerSize(0.0f);
    public CornerSize fourthCornerSize = new CornerSize(0.0f);

    /** setAllCornerSizes. */
    public ShapeModelBuilder setCornerSize(float size) {
        CornerSize cornerSize = new CornerSize(size);
        firstCornerSize = cornerSize;
        secondCornerSize = cornerSize;
        thirdCornerSize = cornerSize;
        fourthCornerSize = cornerSize;
        return this;
    }

    public ShapeModel build() {
        return new ShapeModel(this);
    }
}
