// Stand-in for Media3's DefaultAnalyticsCollector (analytics.SessionController): stamps events with the
// time and sends them to its listeners.
package analytics;

import android.os.SystemClock;

public class SessionController {
    public final ListenerSet listeners = new ListenerSet();

    // AnalyticsListener.EventTime, here the realtime in milliseconds.
    public Long createEventTime() {
        return SystemClock.elapsedRealtime();
    }

    public void sendEvent(Object eventTime, int eventId, ErrorPacket event) {
        listeners.send(eventTime, eventId, event);
    }
}
