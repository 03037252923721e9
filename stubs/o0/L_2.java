// Stand-in for Media3's Timeline.Period (obfuscated o0.L_2): one period of a timeline with the start
// times of its ad groups.
package o0;

public final class L_2 {
    // C.TIME_END_OF_SOURCE: an ad group placed at the end of the period.
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;
    // C.TIME_UNSET: unknown duration.
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public Object a; // id
    public Object b; // uid
    public int c; // window index
    public long d = TIME_UNSET; // duration in microseconds
    public long e; // position of the period's start in its window, in microseconds
    public long[] f = new long[0]; // ad group start times in microseconds, ascending

    /**
     * The index of the first ad group that starts after positionUs (getAdGroupIndexAfterPositionUs),
     * or -1 when there is none or the position is at or past the end of the period.
     */
    public int b(long positionUs) {
        if (positionUs == TIME_END_OF_SOURCE || (d != TIME_UNSET && positionUs >= d)) {
            return -1;
        }
        int index = 0;
        while (index < f.length && f[index] != TIME_END_OF_SOURCE && f[index] <= positionUs) {
            index++;
        }
        return index < f.length ? index : -1;
    }
}
