// Stand-in for Media3's SubtitleParser.OutputOptions; the PGS decoder emits every cue whatever the options.
package subtitle;

public class FrameInput {
    public FrameInput() {
    }
}
