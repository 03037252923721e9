// Stand-in for Material's Shapeable (obfuscated Y2.A_2).
package Y2;

public interface A_2 {
    void setShapeAppearanceModel(p_2 shapeAppearanceModel);
}
