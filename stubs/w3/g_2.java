// Stand-in for ML Kit MlKitContext (obfuscated w3.g): c() = getInstance(), a(Class) = get(Class), which hands
// out one instance of each registered component (created on first use).
package w3;

import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    private static final g_2 INSTANCE = new g_2();
    private final Map<Class<?>, Object> components = new HashMap<>();

    private g_2() {}

    public static g_2 c() {
        return INSTANCE;
    }

    public synchronized Object a(Class<?> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No component registered for " + type.getName(), e);
            }
            components.put(type, component);
        }
        return component;
    }
}
