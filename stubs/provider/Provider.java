// Stand-in for javax.inject.Provider: supplies an instance on each get().
package provider;

public interface Provider<T> {
    T get();
}
