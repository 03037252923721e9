// Stands in for datatransport runtime.backends.TransportBackend (Google Maven, not reachable here); the app only
// looks backends up, it never sends through one.
package app.transport;

public interface TransportBackend {
}
