// Stand-in for datatransport's WorkScheduler provider (obfuscated A0.o_2, a dagger provider of the
// scheduler): get() hands out the scheduler, which is this object itself.
package A0;

public final class o_2 {
    public Object get() {
        return this;
    }
}
