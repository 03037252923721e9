// Stand-in for Media3's SubtitleParser: decodes one sample and hands the cues to the output.
package subtitle;

import buffer.ResultSink;

public interface FrameParser {
    void decodeFrames(byte[] data, int offset, int length, FrameInput input, ResultSink output);
}
