// Stands in for an R8 helper of an unboxed enum (obfuscated t.e_2): b(status) is the enum constant's hash,
// here its ordinal (status codes start at 1; 0 is the missing value).
package t;

public final class e_2 {
    private e_2() {
    }

    public static int b(int status) {
        if (status == 0) {
            throw null;
        }
        return status - 1;
    }
}
