// Stands in for Media3 NetworkTypeObserver (Google Maven, not reachable here): keeps the current network type
// (Media3 C.NETWORK_TYPE_* codes), updated by ReceiverDispatcher kind 2 on each connectivity broadcast.
package app.network;

public final class NetworkMonitor {
    private final Object lock = new Object();
    private int networkType;

    public static void updateNetworkType(NetworkMonitor monitor, int type) {
        synchronized (monitor.lock) {
            monitor.networkType = type;
        }
    }
}
