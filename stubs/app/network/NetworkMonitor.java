// Stands in for Media3 NetworkTypeObserver (Google Maven, not reachable here): keeps the current network type
// (Media3 C.NETWORK_TYPE_* codes), updated by ReceiverDispatcher kind 2 on each connectivity broadcast.
package app.network;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import app.listeners.ReceiverDispatcher;

import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkMonitor {
    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();
    private int networkType;

    public NetworkMonitor(Context context) {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new ReceiverDispatcher(2, this), filter);
    }

    public int getNetworkType() {
        synchronized (lock) {
            return networkType;
        }
    }

    public void register(final Listener listener) {
        listeners.add(listener);
        mainHandler.post(() -> listener.onNetworkTypeChanged(getNetworkType()));
    }

    public static void updateNetworkType(NetworkMonitor monitor, int type) {
        synchronized (monitor.lock) {
            if (monitor.networkType == type) {
                return;
            }
            monitor.networkType = type;
        }
        for (Listener listener : monitor.listeners) {
            listener.onNetworkTypeChanged(type);
        }
    }
}
