// Stand-in for ML Kit's log-event holder under an R8-merged obfuscated name (E0.i0_2): the event builder and
// its type.
package E0;

public final class i0_2 {
    // The event builder and its type (1 = create event, 0 = other).
    public final Object eventBuilder;
    public final int eventType;

    public i0_2(Object eventBuilder, int eventType) {
        this.eventBuilder = eventBuilder;
        this.eventType = eventType;
    }
}
