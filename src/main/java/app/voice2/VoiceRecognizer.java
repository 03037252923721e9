package app.voice2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import app.navigation.TaskRunnable;
import app.voice.service.VoiceAssistantService;
import asr.MainController;
import asr.RecognizerHost;
import voice.VoiceMode;

import java.util.ArrayList;

/**
 * The platform (online) speech recogniser for commands. TaskRunnable kind 1 creates the
 * SpeechRecognizer and its fa-IR intent on the main thread.
 */
public final class VoiceRecognizer implements RecognitionListener {
    public final Context context3;
    public final VoiceAssistantService service;
    public SpeechRecognizer recognizer;
    public Intent recognizerIntent;
    /** Restarts after "nothing heard" in this session. */
    public int retries;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VoiceRecognizer(VoiceAssistantService service) {
        this.context3 = service;
        this.service = service;
        handler.post(new TaskRunnable(1, this));
    }

    /** Starts listening for one command. */
    public void start() {
        if (recognizer == null) {
            new TaskRunnable(1, this).run();
        }
        VoiceAssistantService.voiceMode = VoiceMode.InASR;
        recognizer.startListening(recognizerIntent);
    }

    public void stop() {
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    public void release() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        String text = texts == null || texts.isEmpty() ? "" : texts.get(0).trim();
        if (text.isEmpty()) {
            handler.post(new TaskRunnable(10, new RecognizerHost(service)));
            return;
        }
        if (VoiceAssistantService.saActivity != null) {
            VoiceAssistantService.saActivity.onNewText("", "", text);
        }
        VoiceAssistantService.qaClass.processCommand(text);
    }

    @Override
    public void onError(int error) {
        // Nothing heard: listen once more, then give up and go back to the wake word.
        if ((error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) && retries++ < 1) {
            handler.post(new TaskRunnable(11, new MainController(service)));
        } else {
            handler.post(new TaskRunnable(10, new RecognizerHost(service)));
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
