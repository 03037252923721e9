// Stand-in for Media3's Player.Events (obfuscated name o0.G_2): a holds the event flags.
package o0;

public final class G_2 {
    public final k_2 a;

    public G_2(k_2 flags) {
        this.a = flags;
    }
}
