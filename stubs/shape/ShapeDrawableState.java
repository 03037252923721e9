// Stand-in for Material's MaterialShapeDrawableState (type of CountdownHolder.state).
package shape;

public final class ShapeDrawableState {
    public ShapeModel shapeModel;

    public ShapeDrawableState(ShapeModel shapeModel) {
        this.shapeModel = shapeModel;
    }
}
