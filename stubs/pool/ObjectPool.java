// Stand-in for androidx.core.util.Pools.SimplePool; the project only creates one, so only the constructor.
package pool;

public class ObjectPool<T> {
    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
    }
}
