// Stand-in for androidx.collection.SimpleArrayMap: a plain key/value map (not a java.util.Map).
package collection;

import java.util.HashMap;

public class SimpleMap<K, V> {
    private final HashMap<K, V> map;

    public SimpleMap(int capacity) {
        map = new HashMap<>(Math.max(capacity, 0));
    }

    // The value kept under key, or null.
    public V get(Object key) {
        return map.get(key);
    }

    // Stores value under key and returns the previous value, or null.
    public V put(K key, V value) {
        return map.put(key, value);
    }
}
