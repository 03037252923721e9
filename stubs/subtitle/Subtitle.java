// Stand-in for Media3's CuesWithTiming: decoded cues with their start time and duration in microseconds.
// Only the cues (read by a subtitle test) are kept; the app itself reads nothing.
package subtitle;

import java.util.List;
import text.Cue;

public class Subtitle {
    public final List<Cue> cues;

    public Subtitle(List<Cue> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
    }
}
