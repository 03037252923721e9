// Stand-in for an obfuscated library class that takes selected indices (C2.d_2): `d` records one selection.
package C2;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final List<Integer> selected = new ArrayList<>();

    public void d(int index) {
        selected.add(index);
    }
}
