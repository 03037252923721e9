// Stand-in for datatransport's EventInternal (obfuscated M1.a_2, an AutoValue class): one event to send.
package M1;

import java.util.Map;

public final class a_2 {
    public final String transportName;
    public final Integer code;
    public final e_2 encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<?, ?> autoMetadata;

    public a_2(String transportName, Integer code, e_2 encodedPayload, long eventMillis, long uptimeMillis, Map<?, ?> autoMetadata) {
        if (transportName == null) {
            throw new NullPointerException("Null transportName");
        }
        if (encodedPayload == null) {
            throw new NullPointerException("Null encodedPayload");
        }
        if (autoMetadata == null) {
            throw new NullPointerException("Null autoMetadata");
        }
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }
}
