// Stands in for datatransport runtime.backends.CreationContext (Google Maven, not reachable here).
package app.transport;

import android.content.Context;

import time.Clock;

public final class CreationContext {
    public final Context applicationContext;
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final String backendName;

    public CreationContext(Context applicationContext, Clock wallClock, Clock monotonicClock, String backendName) {
        if (applicationContext == null) throw new NullPointerException("Null applicationContext");
        if (wallClock == null) throw new NullPointerException("Null wallClock");
        if (monotonicClock == null) throw new NullPointerException("Null monotonicClock");
        if (backendName == null) throw new NullPointerException("Null backendName");
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }
}
