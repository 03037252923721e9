// Stand-in for Material's ShapeAppearanceModel (obfuscated Y2.p_2): one corner radius for all corners.
package Y2;

public final class p_2 {
    public final float cornerRadius;

    public p_2(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
