// Stand-in for androidx.collection.LongSparseArray; the platform's LongSparseArray does the work.
package collection;

public class LongSparseList<E> extends android.util.LongSparseArray<E> {
    public LongSparseList() {
        super();
    }
}
