// Stand-in for Media3's ListenerSet as used by DefaultAnalyticsCollector (analytics.ListenerSet):
// analytics listeners that get each event until the set is released.
package analytics;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerSet {
    // AnalyticsListener: one event with its time and id.
    public interface Listener {
        void onEvent(Object eventTime, int eventId);
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public boolean released;

    // Sends one event to every listener; nothing after release.
    public void send(Object eventTime, int eventId, ErrorPacket event) {
        if (released) {
            return;
        }
        for (Listener listener : listeners) {
            event.invoke(listener, eventTime, eventId);
        }
    }

    public void release() {
        listeners.clear();
        released = true;
    }
}
