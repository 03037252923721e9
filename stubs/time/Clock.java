// Stand-in for datatransport's runtime.time.Clock (wall or monotonic time source).
package time;

public interface Clock {
    // The current time in milliseconds.
    long getTime();
}
