// Stand-in for kotlin.Pair as OkHttp's Headers iterate it (obfuscated name R3.d_2): k = first, l = second.
package R3;

public final class d_2 {
    public final Object k;
    public final Object l;

    public d_2(Object first, Object second) {
        this.k = first;
        this.l = second;
    }
}
