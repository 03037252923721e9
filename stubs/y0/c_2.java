// Stand-in for media3 DrmSession.DrmSessionException (obfuscated y0.c_2).
package y0;

import java.io.IOException;

public class c_2 extends IOException {
    public c_2(Throwable cause) {
        super(cause);
    }
}
