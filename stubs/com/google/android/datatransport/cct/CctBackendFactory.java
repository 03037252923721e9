// Stands in for datatransport's CctBackendFactory (transport-backend-cct, Google Maven, not reachable here).
// The real backend uploads events to Google's CCT endpoint; the app only creates it.
package com.google.android.datatransport.cct;

import app.transport.CreationContext;
import app.transport.TransportBackend;

public final class CctBackendFactory {
    public TransportBackend create(final CreationContext creationContext) {
        return new TransportBackend() {
        };
    }
}
