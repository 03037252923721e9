// Stand-in for media3 MimeTypes (obfuscated o0.B_2): `g` is isImage (top-level type "image").
package o0;

public final class B_2 {
    public static boolean g(String mimeType) {
        if (mimeType == null) return false;
        int slash = mimeType.indexOf('/');
        return slash != -1 && "image".equals(mimeType.substring(0, slash));
    }
}
