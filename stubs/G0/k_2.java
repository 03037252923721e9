// Stand-in for media3 AudioAttributes.Api32 (obfuscated G0.k_2): `d` sets spatialization behaviour auto (0).
package G0;

import android.media.AudioAttributes;

public final class k_2 {
    public static void d(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(0);
    }
}
