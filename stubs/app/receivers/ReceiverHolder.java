// Stands in for Media3 AudioCapabilitiesReceiver (Google Maven, not reachable here): ReceiverDispatcher kind 3
// hands it each HDMI audio plug broadcast, and it reports each change of the capabilities.
package app.receivers;

import java.util.function.Consumer;

public final class ReceiverHolder {
    public Consumer<Object> listener;
    public Object filter;
    public Object flags;
    public Object capabilities;

    public void dispatch(Object parsed) {
        if (parsed == null || parsed.equals(capabilities)) {
            return;
        }
        capabilities = parsed;
        listener.accept(parsed);
    }
}
