// Stand-in for media3 MediaCodecAudioRenderer (obfuscated x0.w_2): `N0` is its eventDispatcher.
package x0;

public class w_2 {
    public final EventDispatcher N0;

    public w_2(EventDispatcher eventDispatcher) {
        this.N0 = eventDispatcher;
    }
}
