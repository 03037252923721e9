// Stand-in for Material's AbsoluteCornerSize (obfuscated Y2.a_2): a fixed corner size.
package Y2;

public final class a_2 implements d_2 {
    public final float size;

    public a_2(float size) {
        this.size = size;
    }
}
