// Stand-in for the parts of Media3's Util used by the subtitle decoder: zlib inflation and clamping.
package buffer;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class SdkVersion {
    /**
     * Inflates the bytes left in input into output, setting output's limit to the inflated size.
     * Returns false (output unusable) when input is empty, truncated or not zlib data.
     */
    public static boolean inflate(ByteBuf input, ByteBuf output, Inflater inflater) {
        if (input.bytesLeft() <= 0) {
            return false;
        }
        if (output.data.length < input.bytesLeft()) {
            output.ensureCapacity(2 * input.bytesLeft());
        }
        if (inflater == null) {
            inflater = new Inflater();
        }
        inflater.setInput(input.data, input.position, input.bytesLeft());
        try {
            int outputSize = 0;
            while (true) {
                outputSize += inflater.inflate(output.data, outputSize, output.data.length - outputSize);
                if (inflater.finished()) {
                    output.reset(output.data, outputSize);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (outputSize == output.data.length) {
                    output.ensureCapacity(output.data.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }

    public static int constrain(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
