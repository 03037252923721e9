// Stand-in for play-services-tasks CancellationToken (obfuscated s): asks its source whether it was cancelled.
package app.callback;

public final class s_2 {
    private final t2.d_2 source;

    public s_2(t2.d_2 source) {
        this.source = source;
    }

    /** isCancellationRequested. */
    public boolean a() {
        return source.a.d();
    }
}
