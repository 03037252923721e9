// Stand-in for an OkHttp http2 internal (obfuscated name y4.h): a is its shared default instance.
package y4;

public final class h {
    public static final h a = new h();
}
