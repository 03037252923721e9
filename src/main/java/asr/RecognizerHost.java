package asr;

import app.voice2.VoiceListener;

/** Posted (TaskRunnable kind 10) when the platform recogniser gives up: back to the Vosk wake word. */
public final class RecognizerHost {
    public final VoiceListener engine;

    public RecognizerHost(VoiceListener engine) {
        this.engine = engine;
    }
}
