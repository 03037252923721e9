// Stand-in for the Consumer<CuesWithTiming> that Media3's SubtitleParser hands its decoded cues to.
package buffer;

import subtitle.Subtitle;

public interface ResultSink {
    void accept(Subtitle subtitle);
}
