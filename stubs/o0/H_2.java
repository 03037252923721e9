// Stand-in for Media3's Player.Listener (obfuscated name o0.H_2): e = onEvents, u = onPlayerError.
package o0;

public interface H_2 {
    void e(v0.x_2 player, G_2 events);

    void u(D_2 error);
}
