// Stand-in for media3 RendererCapabilities (obfuscated v0.e_2): `f` packs the capability flags, each given in
// its own bits (format support 0-2: 4 handled, 1 unsupported subtype, 0 unsupported type).
package v0;

public final class e_2 {
    public static int f(int formatSupport, int adaptiveSupport, int tunnelingSupport, int otherSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport | otherSupport;
    }
}
