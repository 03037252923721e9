// Stand-in for datatransport's EncodedPayload (obfuscated M1.e_2): an encoding name and its bytes.
package M1;

public final class e_2 {
    public final String encoding;
    public final byte[] bytes;

    public e_2(String encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
