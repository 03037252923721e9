package app.transport;

import app.navigation.BackendFactoryProvider;
import app.navigation.StateController;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

import time.Clock;

public final class BackendRegistry {
    public final HashMap backends;
    public final BackendFactoryProvider factories;
    public final StateController creationParams;

    public BackendRegistry(Context context, StateController stateController) {
        BackendFactoryProvider store = new BackendFactoryProvider(context);
        backends = new HashMap();
        this.factories = store;
        this.creationParams = stateController;
    }

    // Creates each backend once and caches it by name.
    public final TransportBackend getBackend(String backendName) {
        CctBackendFactory factory;
        synchronized (this) {
            if (!this.backends.containsKey(backendName)) {
                factory = this.factories.get(backendName);
                if (factory == null) {
                    return null;
                }
                StateController realCreate = this.creationParams;
                TransportBackend backend = factory.create(new CreationContext(
                        (Context) realCreate.context,
                        (Clock) realCreate.firstKey,
                        (Clock) realCreate.secondKey,
                        backendName));
                this.backends.put(backendName, backend);
                return backend;
            } else {
                return (TransportBackend) this.backends.get(backendName);
            }
        }
    }
}
