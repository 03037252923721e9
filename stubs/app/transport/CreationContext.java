// Stands in for datatransport runtime.backends.CreationContext (Google Maven, not reachable here).
package app.transport;

import android.content.Context;

import time.Clock;

public final class CreationContext {

    public CreationContext(Context applicationContext, Clock wallClock, Clock monotonicClock, String backendName) {
        if (applicationContext == null) throw new NullPointerException("Null applicationContext");
        if (wallClock == null) throw new NullPointerException("Null wallClock");
        if (monotonicClock == null) throw new NullPointerException("Null monotonicClock");
        if (backendName == null) throw new NullPointerException("Null backendName");
    }
}
