// Stand-in for datatransport's merged clock classes (obfuscated Y1.f_2); kind picks the clock.
package Y1;

public final class f_2 {
    public f_2(int kind) {
    }
}
