// Stands in for datatransport's CctBackendFactory (transport-backend-cct, Google Maven, not reachable here).
// The real backend uploads events to Google's CCT endpoint; this one sends nothing anywhere: a batch of events
// is accepted (OK), an empty batch is a fatal error, as the real backend reports for a request it cannot build.
package com.google.android.datatransport.cct;

import app.transport.BackendResponse;
import app.transport.CreationContext;
import app.transport.TransportBackend;

import java.util.List;

public final class CctBackendFactory {
    public static final int OK = 1;
    public static final int FATAL_ERROR = 3;

    public TransportBackend create(final CreationContext creationContext) {
        return new TransportBackend() {
            @Override
            public BackendResponse send(List<?> events) {
                if (events == null || events.isEmpty()) {
                    return new BackendResponse(FATAL_ERROR, -1L);
                }
                return new BackendResponse(OK, 0L);
            }
        };
    }
}
