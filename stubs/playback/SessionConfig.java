// Stand-in for an unidentified Media3 session configuration (playback.SessionConfig).
package playback;

public class SessionConfig {
    public boolean refreshNeeded;
}
