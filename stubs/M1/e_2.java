// Stand-in for datatransport's EncodedPayload (obfuscated M1.e_2): passed through only.
package M1;

public final class e_2 {
}
