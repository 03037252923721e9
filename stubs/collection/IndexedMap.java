// Stand-in for androidx.collection.ArrayMap (a SimpleArrayMap).
package collection;

public class IndexedMap<K, V> extends SimpleMap<K, V> {
    public IndexedMap(int capacity) {
        super(capacity);
    }
}
