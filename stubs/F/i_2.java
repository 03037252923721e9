// Stand-in for R8-merged static helpers (obfuscated F.i_2): the error for an element that should not be there.
package F;

import java.util.Iterator;

public final class i_2 {
    private i_2() {
    }

    // The error for an iterator that unexpectedly has an element (the element could not be cast).
    public static Throwable j(Iterator<?> iterator) {
        Object element = iterator.next();
        return new ClassCastException("unexpected element " + element);
    }
}
