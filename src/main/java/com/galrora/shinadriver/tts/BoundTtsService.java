package com.galrora.shinadriver.tts;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.navigation.TaskRunnable;
import app.voice.service.VoiceAssistantService;
import com.k2fsa.sherpa.onnx.TtsLoader;
import speech.TtsCallback;

import java.util.List;

/**
 * The offline text-to-speech service, bound by VoiceAssistantService. It runs TtsLoader; the
 * model loads on a worker thread (TaskRunnable kind 7 starts TtsStartTask kind 7).
 */
public class BoundTtsService extends Service implements TtsCallback {

    public final class LocalBinder extends Binder {
        public BoundTtsService getService() {
            return BoundTtsService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    public TtsLoader loader;
    /** True once the model has loaded. */
    public volatile boolean ready;
    /** Told when a text has been spoken. */
    public VoiceAssistantService owner;

    @Override
    public void onCreate() {
        super.onCreate();
        loader = new TtsLoader(this);
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(7, this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Loads the TTS model (run off the main thread by TtsStartTask). */
    public void loadModel() {
        try {
            loader.onCreate(getApplication());
            ready = true;
        } catch (RuntimeException e) {
            // model files missing: the service stays silent and callers go on without speech
            ready = false;
        }
    }

    /** Speaks text; false when the model is not loaded or the loader refuses the text. */
    public boolean speak(String text) {
        return ready && loader.generate(this, text, 0, 1.0f);
    }

    /** Speaks the texts in turn; false when the model is not loaded or the loader refuses them. */
    public boolean speakAll(List<String> texts) {
        return ready && loader.generateAll(this, texts, 0, 1.0f);
    }

    public void stop() {
        loader.stop();
    }

    @Override
    public void Ended() {
        VoiceAssistantService listener = owner;
        if (listener != null) {
            listener.onTtsEnded();
        }
    }
}
