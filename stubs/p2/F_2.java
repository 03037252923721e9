// Stand-in for an R8 string-concatenation helper (obfuscated p2.F_2).
package p2;

public final class F_2 {
    public static String a(String first, String second) {
        return first + second;
    }
}
