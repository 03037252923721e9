// Stand-in for an unidentified Media3 session state (playback.SessionState): time elapsed since the last
// refresh and the holder of its config.
package playback;

public class SessionState {
    // Holds the session's current config.
    public static class Parent {
        public volatile Object value;

        public Parent(Object value) {
            this.value = value;
        }
    }

    public final Parent parent;
    public long elapsedMs;

    public SessionState(Parent parent) {
        this.parent = parent;
    }
}
