// Stand-in for Media3's PlaybackInfo (obfuscated v0.S_2): the player's timeline and playing period.
package v0;

import E0.C_2;
import o0.N_2;

public final class S_2 {
    public final N_2 a; // timeline
    public final C_2 b; // id of the playing period

    public S_2(N_2 timeline, C_2 periodId) {
        this.a = timeline;
        this.b = periodId;
    }
}
