// Stand-in for Media3's PlaybackException (obfuscated name o0.D_2).
package o0;

public class D_2 extends Exception {

    public D_2(String message, int errorCode) {
        super(message);
    }
}
