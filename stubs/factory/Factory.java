// Stand-in for dagger.internal.Factory: a Provider that builds a new object on each get().
package factory;

import provider.Provider;

public interface Factory extends Provider<Object> {
    @Override
    Object get();
}
