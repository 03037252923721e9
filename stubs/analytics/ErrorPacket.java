// Stand-in for a DefaultAnalyticsCollector ListenerSet.Event lambda (analytics.ErrorPacket); kind names the
// listener callback (15 = onPlayerReleased).
package analytics;

public class ErrorPacket {
    public ErrorPacket(int kind) {
    }

    public void invoke(ListenerSet.Listener listener, Object eventTime, int eventId) {
        listener.onEvent(eventTime, eventId);
    }
}
