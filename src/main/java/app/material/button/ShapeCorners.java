/*
 * Holds a shape's four corner values in immutable fields, plus a shared zero-size a_2 constant.
 */
package app.material.button;

import Y2.a_2;
import Y2.d_2;

public final class ShapeCorners {

    public static final a_2 ZERO_SIZE = new a_2(0.0F);

    public final d_2 topLeft;
    public final d_2 topRight;
    public final d_2 bottomLeft;
    public final d_2 bottomRight;

    /**
     * Arguments come in the order top-left, bottom-right, top-right, bottom-left, which differs
     * from the field order, so callers must follow this order.
     */
    public ShapeCorners(
            d_2 topLeft, d_2 bottomRight, d_2 topRight, d_2 bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
