// Stand-in for the device microphone (android.media.AudioRecord as Vosk's SpeechService uses it):
// what is "said" near the device is handed in as text with hear(); recognisers read it in order.
package speechservice;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class Microphone {
    private static final LinkedBlockingDeque<String> HEARD = new LinkedBlockingDeque<>();

    public boolean released;

    /** Something is said near the device. */
    public static void hear(String text) {
        HEARD.offerLast(text);
    }

    /** Forgets anything not yet read. */
    public static void clear() {
        HEARD.clear();
    }

    /** The next utterance, or null if nothing is said within timeoutMs (or after release). */
    public String read(long timeoutMs) throws InterruptedException {
        if (released) {
            return null;
        }
        return HEARD.pollFirst(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** Gives an utterance back when the reader was stopped before using it. */
    public void unread(String text) {
        HEARD.offerFirst(text);
    }

    public void release() {
        released = true;
    }
}
