/*
 * Runs open speech recognition over a Vosk model loaded at construction, without starting to
 * listen. startListening switches the shared voiceMode to InASR and starts a fresh 16 kHz recorder
 * thread that reports each result to onLinkFound. onLinkFound reads the recognised text from the
 * JSON result, shows it and hands it to the QA command processor. stopListening only raises flags,
 * and the recorder is released on the next result after isActive is cleared.
 */
package app.voice2;

import app.voice.service.VoiceAssistantService;

import app.navigation.StringDecoder;

import voice.VoiceMode;

import android.content.Context;

import recognition.StreamRecognizer;
import callbacks.ResultCallback;
import speechservice.SpeechRecorder;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;
import org.vosk.LibVosk;
import org.vosk.Model;

public final class VoskVoiceEngine extends VoiceEngine implements ResultCallback {
    public SpeechRecorder recognizer;
    public final Model model;
    /**
     * Cleared by stopListening, so the next result releases the recorder instead of being
     * processed.
     */
    public boolean isActive = true;

    @Override
    public void onSuccess() {
        if (VoiceAssistantService.voiceMode == VoiceMode.InKWS) {
            this.startListening();
        }
    }

    @Override
    public void onError() {
        if (VoiceAssistantService.voiceMode == VoiceMode.InKWS) {
            this.startListening();
        }
    }

    public VoskVoiceEngine(Context context, VoiceListener voiceListener) {
        super(context, voiceListener);
        // Unlike KwsVoiceEngine, construction only loads the model; startListening has to be
        // called separately. A load failure escapes as RuntimeException.
        LibVosk.vosk_set_log_level(0);
        try {
            String sVoice = "";
            String modelPath = StringDecoder.decryptAes(sVoice);
            File modelDir = new File(context.getFilesDir(), modelPath);
            this.model = new Model(modelDir.getAbsolutePath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void release() {
        if (this.recognizer != null) {
            this.recognizer.stop();
            this.recognizer.recorder.release();
        }
    }


    @Override
    public void startListening() {
        VoiceAssistantService.voiceMode = VoiceMode.InASR;
        this.isActive = true;
        try {
            // The old recorder's thread is only asked to stop, and its recorder is released
            // without calling stop(); IOException from building the new recorder is dropped.
            if (this.recognizer != null) {
                if (this.recognizer.recognizerThread != null) {
                    this.recognizer.recognizerThread.stopRequested = true;
                }
                this.recognizer.recorder.release();
            }
            this.recognizer = new SpeechRecorder(new StreamRecognizer(this.model, 16000.0f), 16000.0f);
            if (this.recognizer.recognizerThread == null) {
                this.recognizer.recognizerThread = this.recognizer.new RecognizerThread(this);
                this.recognizer.recognizerThread.start();
            }
        } catch (IOException e) {

        }
    }


    @Override
    public void stopListening() {
        this.isActive = false;
        if (this.recognizer != null) {
            if (this.recognizer.recognizerThread != null) {
                this.recognizer.recognizerThread.stopRequested = true;
            }
            if (this.recognizer.recognizerThread != null) {
                this.recognizer.recognizerThread.shutdownRequested = true;
            }
        }
    }

    @Override
    public final void onLinkFound(String str) {
        // Results are used only while voiceMode is InASR, so text still arriving after a switch
        // back to wake-word mode is ignored.
        if (!this.isActive) {
            this.release();
        } else if (VoiceAssistantService.voiceMode == VoiceMode.InASR) {
            String sVoice = "";
            try {
                // The JSON key is decoded by StringDecoder.decryptAes. Bad JSON, a missing key or
                // any failure further on is caught and dropped, so that result is lost silently.
                JSONObject jsonObject = new JSONObject(str);
                String str2 = jsonObject.getString(StringDecoder.decryptAes(sVoice));
                // Blank text is skipped. Otherwise the trimmed text goes to saActivity only when
                // it exists, and to processCommand in every case.
                if (!str2.trim().isEmpty()) {
                    if (VoiceAssistantService.saActivity != null) {
                        VoiceAssistantService.saActivity.onNewText("", "", str2.trim());
                    }
                    VoiceAssistantService.qaClass.processCommand(str2.trim()).contains(StringDecoder.decryptAes(sVoice));
                }
            } catch (Exception  e) {
            }
        }
    }
}
