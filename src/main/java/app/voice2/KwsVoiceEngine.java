/*
 * Listens continuously for a spoken wake phrase with an offline Vosk model and answers with a
 * recorded reply. The constructor loads the model and starts listening at once. Each recognised
 * text reaches onLinkFound, which checks it against a phrase set chosen by the MainNativeActivity
 * flags and passes matches to handleKeyword. handleKeyword plays a reply through the listener and
 * asks the recognizer thread to stop. The onSuccess and onError callbacks restart listening only
 * while the shared static voiceMode is still InKWS.
 */
package app.voice2;

import app.voice.service.VoiceAssistantService;

import app.navigation.StringDecoder;

import voice.VoiceMode;

import android.media.AudioManager;

import com.google.android.gms.internal.mlkit_vision_face_bundled.k0_2;
import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.R;

import recognition.StreamRecognizer;
import callbacks.ResultCallback;
import speechservice.SpeechRecorder;
import util.NumberUtil;

import java.io.File;
import java.io.IOException;

import org.vosk.LibVosk;
import org.vosk.Model;

public final class KwsVoiceEngine extends VoiceEngine implements ResultCallback {
    /** The longer list of replies to the wake word. */
    public static final int[] WAKE_REPLIES = {R.raw.name_reply_3, R.raw.name_reply_4, R.raw.name_reply_5, R.raw.name_reply_8, R.raw.name_reply_2, R.raw.name_reply_6, R.raw.name_reply_0, R.raw.name_reply_1};

    /**
     * Both fields are set from the constructor parameters and may be the same object: service
     * supplies the files directory and system services, and listener plays the replies.
     */
    public final VoiceAssistantService service;
    public final Model model;
    public SpeechRecorder recognizer;

    /**
     * Cleared by stopListening; the next recognised text then releases the recorder instead of
     * being matched.
     */
    public boolean active = true;
    public final VoiceAssistantService listener;

    public KwsVoiceEngine(VoiceAssistantService context, VoiceAssistantService voiceListener) {
        super(context, voiceListener);
        this.service = context;
        this.listener = voiceListener;
        // The model directory name comes from StringDecoder.decryptAes and is resolved under the
        // app's files directory. Listening starts from inside the constructor, and a model load
        // failure escapes as an unchecked RuntimeException.
        LibVosk.vosk_set_log_level(0);
        try {
            String sKws = StringDecoder.decryptAes("");
            File modelFile = new File(this.service.getFilesDir(), sKws);
            this.model = new Model(modelFile.getAbsolutePath());
            this.startListening();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onSuccess() {
        // Once voiceMode has moved away from InKWS, a finished or failed recognition leaves this
        // engine stopped.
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

    public final void release() {
        if (this.recognizer != null) {
            this.recognizer.stop();
            // The reference is kept after release; startListening stops and releases it again
            // before creating a new one.
            this.recognizer.recorder.release();
        }
    }

    public final void startListening() {
        this.active = true;
        VoiceAssistantService.voiceMode = VoiceMode.InKWS;
        try {
            // The previous recorder is fully stopped and released before a new 16 kHz one is made.
            // If that construction throws IOException, the exception is dropped and recognizer is
            // left null.
            if (this.recognizer != null) {
                this.recognizer.stop();
                this.recognizer.recorder.release();
                this.recognizer = null;
            }
            this.recognizer = new SpeechRecorder(new StreamRecognizer(this.model, 16000.0f), 16000.0f);
            if (this.recognizer.recognizerThread == null) {
                this.recognizer.recognizerThread = this.recognizer.new RecognizerThread(this);
                this.recognizer.recognizerThread.start();
            }
        } catch (IOException e) {
        }
    }

    public final void stopListening() {
        this.active = false;
        if (this.recognizer != null) {
            if (this.recognizer.recognizerThread != null) {
                // Only sets flags for the recognizer thread to read; the recorder is released
                // later, on the next onLinkFound while inactive.
                this.recognizer.recognizerThread.stopRequested = true;
            }
            if (this.recognizer.recognizerThread != null) {
                this.recognizer.recognizerThread.shutdownRequested = true;
            }
        }
    }

    // Matches the recognized text against the wake phrase variants
    public final void onLinkFound(String word) {
        // Texts over 70 characters are ignored, as is any text while music is playing. KWS_Best
        // chooses a wider set of sound-alike variants, and HEY_SHINA requires a "hey" or "hoy"
        // prefix. Matching uses substrings, so a variant anywhere in the text triggers
        // handleKeyword.
        if (!this.active) {
            this.release();
        } else if (word.length() <= 70 && VoiceAssistantService.voiceMode == VoiceMode.InKWS) {
            AudioManager audioManager = (AudioManager) this.service.getSystemService("audio");
            if (!audioManager.isMusicActive()) {
                if (!MainNativeActivity.KWS_Best) {
                    if (MainNativeActivity.HEY_SHINA) {
                        if (word.contains("hey gina") || word.contains("hey sheena") || word.contains("hey she know") || word.contains("hey she now") || word.contains("hey she knows") || word.contains("hey she knew")) {
                            this.handleKeyword(word);
                            return;
                        }
                    } else if (word.contains("gina") || word.contains("sheena") || word.contains("she know") || word.contains("she now") || word.contains("she no") || word.contains("she knows") || word.contains("she knew")) {
                        this.handleKeyword(word);
                        return;
                    }
                } else if (MainNativeActivity.HEY_SHINA) {
                    if (word.contains("hey gina") || word.contains("hey sheena") || word.contains("hey she no") || word.contains("hey see know") || word.contains("hey she know") || word.contains("hey she now") || word.contains("hey show no") || word.contains("hey show know") || word.contains("hey show now") || word.contains("hey she knows") || word.contains("hey she knew") || word.contains("hoy gina") || word.contains("hoy sheena") || word.contains("hoy she no") || word.contains("hoy see know") || word.contains("hoy she know") || word.contains("hoy she now") || word.contains("hoy show no") || word.contains("hoy show know") || word.contains("hoy show now") || word.contains("hoy she knows") || word.contains("hoy she knew")) {
                        this.handleKeyword(word);
                        return;
                    }
                } else if (word.contains("gina") || word.contains("sheena") || word.contains("she no") || word.contains("see know") || word.contains("she know") || word.contains("show know") || word.contains("show no") || word.contains("show now") || word.contains("she now") || word.contains("see now") || word.contains("she knows") || word.contains("she knew")) {
                    this.handleKeyword(word);
                }
            }
        }
    }

    public final void handleKeyword(String commandText) {
        int responseResId;
        // When the text contains "john" or "jun", the reply comes from the smaller lists built on
        // replies 4, 5 and 6. ANSWER_SHORT limits the choice to five or three replies instead of
        // eight or five.
        if (MainNativeActivity.ASR_OFFLINE || k0_2.c(this.service)) {
            if (MainNativeActivity.ANSWER_SHORT) {
                if (!commandText.contains("john") && !commandText.contains("jun")) {
                    responseResId = new int[]{R.raw.name_reply_3, R.raw.name_reply_4, R.raw.name_reply_5, R.raw.name_reply_8, R.raw.name_reply_2}[NumberUtil.randomIndex(5)];
                } else {
                    responseResId = new int[]{R.raw.name_reply_4, R.raw.name_reply_5, R.raw.name_reply_6}[NumberUtil.randomIndex(3)];
                }
            } else {
                if (!commandText.contains("john") && !commandText.contains("jun")) {
                    responseResId = WAKE_REPLIES[NumberUtil.randomIndex(8)];
                } else {
                    responseResId = new int[]{R.raw.name_reply_4, R.raw.name_reply_5, R.raw.name_reply_6, R.raw.name_reply_0, R.raw.name_reply_1}[NumberUtil.randomIndex(5)];
                }
            }
            this.listener.playVoice(responseResId, true, true);
            // After a wake reply the recognizer thread is asked to stop, so the engine stops
            // listening for the phrase until restarted.
            if (this.recognizer.recognizerThread != null) {
                this.recognizer.recognizerThread.stopRequested = true;
            }
        } else {
            // No connection and no offline recognition: play one of the offline notices
            responseResId = new int[]{R.raw.offline_notice_0, R.raw.offline_notice_1, R.raw.offline_notice_2}[NumberUtil.randomIndex(3)];
            // newSession is false here and the thread isn't stopped, so wake-phrase listening goes
            // on after the notice.
            this.listener.playVoice(responseResId, true, false);
        }
    }
}
