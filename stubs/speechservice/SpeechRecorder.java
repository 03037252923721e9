// Stand-in for Vosk's org.vosk.android.SpeechService (microphone + recogniser thread), with the
// fields the app's engines use. The thread reads the stand-in Microphone, hands each utterance
// to the recogniser and posts the JSON result to the main thread: ResultCallback.onLinkFound,
// then onSuccess when it stops, or onError on failure (through callbacks.CallbackRunnable).
package speechservice;

import android.os.Handler;
import android.os.Looper;

import callbacks.CallbackRunnable;
import callbacks.ResultCallback;
import recognition.StreamRecognizer;

import java.io.IOException;

public class SpeechRecorder {
    public final StreamRecognizer recognizer;
    public final Microphone recorder;
    public RecognizerThread recognizerThread;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SpeechRecorder(StreamRecognizer recognizer, float sampleRate) throws IOException {
        if (recognizer == null) {
            throw new IOException("no recognizer");
        }
        this.recognizer = recognizer;
        this.recorder = new Microphone();
    }

    /** Stops recognition at once, without further callbacks. */
    public void stop() {
        RecognizerThread thread = recognizerThread;
        if (thread != null) {
            thread.shutdownRequested = true;
            thread.interrupt();
        }
    }

    public final class RecognizerThread extends Thread {
        public final ResultCallback listener;
        /** Stop after the current result and report onSuccess. */
        public volatile boolean stopRequested;
        /** End the thread without further callbacks. */
        public volatile boolean shutdownRequested;

        public RecognizerThread(ResultCallback listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                while (!stopRequested && !shutdownRequested) {
                    String heard = recorder.read(100L);
                    if (heard == null) {
                        if (recorder.released && !stopRequested && !shutdownRequested) {
                            throw new IOException("microphone released");
                        }
                        continue;
                    }
                    if (stopRequested || shutdownRequested) {
                        recorder.unread(heard);
                        break;
                    }
                    mainHandler.post(new CallbackRunnable(this, recognizer.getResult(heard), 1));
                }
                if (!shutdownRequested) {
                    mainHandler.post(new CallbackRunnable(this, null, 0));
                }
            } catch (Exception e) { // InterruptedException included
                if (!shutdownRequested) {
                    mainHandler.post(new CallbackRunnable(this));
                }
            }
        }
    }
}
