// Stand-in for Media3's CuesWithTiming: decoded cues with their start time and duration in microseconds.
package subtitle;

import java.util.List;
import text.Cue;

public class Subtitle {
    public final List<Cue> cues;
    public final long startTimeUs;
    public final long durationUs;

    public Subtitle(List<Cue> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
