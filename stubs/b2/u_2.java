// Stand-in for play-services Preconditions (obfuscated b2.u): a(message, condition) = checkArgument.
package b2;

public final class u_2 {
    public static void a(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }
}
