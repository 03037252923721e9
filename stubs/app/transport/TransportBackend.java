// Stands in for datatransport runtime.backends.TransportBackend (Google Maven, not reachable here).
package app.transport;

import java.util.List;

public interface TransportBackend {
    BackendResponse send(List<?> events);
}
