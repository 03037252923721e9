// Stand-in for Guava's ImmutableList (obfuscated g3.H_2): a read-only random-access list.
package g3;

import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class H_2 extends AbstractList<Object> implements RandomAccess {
    // The shared empty element array.
    public static final Object[] l = new Object[0];

    H_2() {
    }
}
