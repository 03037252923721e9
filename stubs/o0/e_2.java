// Stand-in for media3 C (obfuscated o0.e_2): `a` is UUID_NIL.
package o0;

import java.util.UUID;

public final class e_2 {
    public static final UUID a = new UUID(0L, 0L);
}
