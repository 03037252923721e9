// Stand-in for Media3's Timeline (obfuscated o0.N_2): an ordered list of periods.
package o0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class N_2 {
    private final List<L_2> periods;

    public N_2(L_2... periods) {
        this.periods = new ArrayList<>(Arrays.asList(periods));
    }

    // isEmpty
    public boolean p() {
        return periods.isEmpty();
    }

    // getUidOfPeriod
    public Object l(int periodIndex) {
        return periods.get(periodIndex).b;
    }

    // getPeriod: copies period periodIndex into the given object; id and uid only when setIds.
    public L_2 f(int periodIndex, L_2 period, boolean setIds) {
        L_2 source = periods.get(periodIndex);
        period.a = setIds ? source.a : null;
        period.b = setIds ? source.b : null;
        period.c = source.c;
        period.d = source.d;
        period.e = source.e;
        period.f = source.f.clone();
        return period;
    }

    // getIndexOfPeriod: -1 when no period has this uid.
    public int b(Object uid) {
        for (int i = 0; i < periods.size(); i++) {
            if (Objects.equals(periods.get(i).b, uid)) {
                return i;
            }
        }
        return -1;
    }
}
