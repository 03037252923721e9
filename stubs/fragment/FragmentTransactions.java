// Stand-in for androidx FragmentManagerViewModel: the fragments kept across configuration changes, by who.
package fragment;

import app.callback.FragmentHost;
import java.util.HashMap;

public class FragmentTransactions {
    public final HashMap<String, FragmentHost> retained = new HashMap<>();

    // Keeps the fragment; a who already kept is left as it is.
    public void addRetained(FragmentHost fragment) {
        if (!retained.containsKey(fragment.who)) {
            retained.put(fragment.who, fragment);
        }
    }

    public void removeRetained(FragmentHost fragment) {
        retained.remove(fragment.who);
    }
}
