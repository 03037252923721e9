// Stand-in for Guava's ImmutableMap (obfuscated g3.d0_2): a read-only map keeping insertion order.
package g3;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class d0_2 extends AbstractMap<Object, Object> {
    // The empty map (ImmutableMap.of()).
    public static final d0_2 q = new d0_2(new LinkedHashMap<>());

    private final Map<Object, Object> map;

    public d0_2(Map<?, ?> entries) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<Object, Object>(entries));
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return map.entrySet();
    }
}
