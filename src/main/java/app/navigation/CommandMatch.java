package A0;

import java.util.HashMap;

/** NavHelper's match result: the index of the matched command (k, -1 for none) and its slot labels (l). */
public final class F_2 {

    public final int k;

    public final HashMap l;

    public F_2(int index, HashMap labels) {
        this.k = index;
        this.l = labels;
    }
}
