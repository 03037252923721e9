// Stand-in for androidx.fragment SpecialEffectsController.Operation (obfuscated app.callback.k0_2): `a` is the
// final state (2 visible, 3 gone, 4 invisible), `c` the fragment, `e` the special-effect cancellation signals
// still running; `b` is complete(), which runs the completion listeners once.
package app.callback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class k0_2 {
    public int a;
    public final FragmentHost c;
    public final List<Runnable> d = new ArrayList<>();
    public final Set<N.d_2> e = new LinkedHashSet<>();
    public boolean g;

    public k0_2(int finalState, FragmentHost fragment) {
        this.a = finalState;
        this.c = fragment;
    }

    public void b() {
        if (g) {
            return;
        }
        g = true;
        for (Runnable listener : d) {
            listener.run();
        }
    }
}
