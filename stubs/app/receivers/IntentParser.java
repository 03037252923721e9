// Stands in for Media3 AudioCapabilities.getCapabilities(Context, Intent, attributes, routedDevice)
// (Google Maven, not reachable here): reads the HDMI audio plug broadcast into the supported encodings and
// the maximum channel count; unplugged (or no broadcast) gives stereo 16-bit PCM.
package app.receivers;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

import java.util.Arrays;

public final class IntentParser {
    public static final class Capabilities {
        public final int[] encodings;
        public final int maxChannelCount;

        public Capabilities(int[] encodings, int maxChannelCount) {
            this.encodings = encodings.clone();
            Arrays.sort(this.encodings);
            this.maxChannelCount = maxChannelCount;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Capabilities)) {
                return false;
            }
            Capabilities that = (Capabilities) other;
            return maxChannelCount == that.maxChannelCount && Arrays.equals(encodings, that.encodings);
        }

        @Override
        public int hashCode() {
            return maxChannelCount + 31 * Arrays.hashCode(encodings);
        }
    }

    public static final Capabilities DEFAULT = new Capabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 2);

    private IntentParser() {
    }

    public static Object parse(Context context, Intent intent, Object filter, Object flags) {
        if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) {
            return DEFAULT;
        }
        int[] encodings = intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS);
        if (encodings == null || encodings.length == 0) {
            return DEFAULT;
        }
        int channels = intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8);
        return new Capabilities(encodings, channels);
    }
}
