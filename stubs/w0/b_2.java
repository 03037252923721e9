// Stand-in for an R8-merged media3 class (obfuscated w0.b_2) built with a kind.
package w0;

public final class b_2 {

    public b_2(int kind) {
    }
}
