// Stand-in for androidx.core.util.Pools.SimplePool; the project only creates one, so only the constructor.
package pool;

public class ObjectPool<T> {
    private final Object[] pool;

    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }
}
