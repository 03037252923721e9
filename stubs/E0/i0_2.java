// Stand-in for an R8-merged class (obfuscated E0.i0_2) with two roles: Guava's ImmutableMap.Builder
// (ctor(int), h = put, b = buildOrThrow) and ML Kit's log-event holder (ctor(event builder, event type)).
package E0;

import g3.d0_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class i0_2 {
    private final ArrayList<Object[]> entries;
    // Log-event role: the event builder and its type (1 = create event, 0 = other).
    public final Object eventBuilder;
    public final int eventType;

    public i0_2(int expectedSize) {
        this.entries = new ArrayList<>(expectedSize);
        this.eventBuilder = null;
        this.eventType = 0;
    }

    public i0_2(Object eventBuilder, int eventType) {
        this.entries = new ArrayList<>();
        this.eventBuilder = eventBuilder;
        this.eventType = eventType;
    }

    // Adds an entry; like Guava, null keys and values are refused.
    public i0_2 h(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
        entries.add(new Object[]{key, value});
        return this;
    }

    // Builds the map in insertion order; a key added twice is an error, as in Guava's buildOrThrow.
    public d0_2 b() {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        for (Object[] entry : entries) {
            Object previous = map.put(entry[0], entry[1]);
            if (previous != null) {
                throw new IllegalArgumentException("Multiple entries with same key: "
                        + entry[0] + "=" + entry[1] + " and " + entry[0] + "=" + previous);
            }
        }
        return map.isEmpty() ? d0_2.q : new d0_2(map);
    }
}
