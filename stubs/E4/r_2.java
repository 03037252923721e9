// Stand-in for okio.Segment (obfuscated E4.r_2): a = data, b = pos (first readable byte), c = limit (first
// writable byte), f = next, g = prev in the buffer's circular list.
package E4;

public final class r_2 {
    public final byte[] a;
    public int b;
    public int c;
    public r_2 f;
    public r_2 g;

    public r_2(int size) {
        this.a = new byte[size];
    }
}
