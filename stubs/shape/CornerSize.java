// Stand-in for Material's CornerSize (type of ShapeModel's corner sizes): an absolute size; `resolve` is
// getCornerSize(bounds).
package shape;

import android.graphics.RectF;

public final class CornerSize {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    public float resolve(RectF bounds) {
        return size;
    }
}
