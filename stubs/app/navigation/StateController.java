// Stand-in for datatransport's CreationContextFactory merged with its dagger factory
// (app.navigation.StateController): the context and the two clocks backends are created with. Built from
// providers, get() makes a new value instance from their current values; refresh keeps one such snapshot.
package app.navigation;

import android.content.Context;

import javax.inject.Provider;

public final class StateController {
    public final Object context; // Context, or its provider
    public final Object firstKey; // wall-time clock, or its provider
    public final Object secondKey; // monotonic clock, or its provider
    private final boolean fromProviders;
    public StateController current;

    public StateController(Context context, Object wallClock, Object monotonicClock) {
        this.context = context;
        this.firstKey = wallClock;
        this.secondKey = monotonicClock;
        this.fromProviders = false;
        this.current = this;
    }

    public StateController(Provider<?> context, Provider<?> wallClock, Provider<?> monotonicClock) {
        this.context = context;
        this.firstKey = wallClock;
        this.secondKey = monotonicClock;
        this.fromProviders = true;
    }

    public Object get() {
        if (!fromProviders) {
            return this;
        }
        return new StateController((Context) ((Provider<?>) context).get(), ((Provider<?>) firstKey).get(),
                ((Provider<?>) secondKey).get());
    }

    // Takes a new snapshot from the providers; without force only when there is none yet.
    public void refresh(boolean force) {
        if (force || current == null) {
            current = (StateController) get();
        }
    }
}
