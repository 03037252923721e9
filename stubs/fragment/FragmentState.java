// Stand-in for androidx FragmentStateManager: the per-fragment state record kept by the fragment store.
package fragment;

import app.callback.FragmentHost;

public class FragmentState {
    public final FragmentHost fragment;

    public FragmentState(FragmentHost fragment) {
        this.fragment = fragment;
    }
}
