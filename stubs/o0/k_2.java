// Stand-in for Media3's FlagSet (obfuscated name o0.k_2): a is the list of event ids, a(i) the id at index i
// (3 = isLoading changed, 7 = isPlaying changed).
package o0;

import java.util.ArrayList;
import java.util.List;

public final class k_2 {
    public final List<Integer> a = new ArrayList<>();

    public k_2(int... events) {
        for (int event : events) {
            a.add(event);
        }
    }

    public int a(int index) {
        return a.get(index);
    }
}
