// Stand-in for ML Kit MlKitException (obfuscated s3.a): an exception with an error code
// (3 = INVALID_ARGUMENT, 14 = UNAVAILABLE, ...).
package s3;

public class a_2 extends Exception {
    public a_2(String message, int code) {
        super(message);
    }
}
