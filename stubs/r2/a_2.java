// Stand-in for play-services-base's SignInOptions (obfuscated r2.a_2): only the default options are used.
package r2;

public final class a_2 {
    // SignInOptions.DEFAULT
    public static final a_2 b = new a_2();

    private a_2() {
    }
}
