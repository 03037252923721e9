/*
 * Base for speech engines: it holds the Android context and the VoiceListener callback, and leaves
 * release, startListening and stopListening to subclasses. Shared helpers mute the notification
 * stream, start a repeating timer task and play a random stored answer.
 */
package app.voice2;

import app.voice.service.VoiceAssistantService;

import app.listeners.DelayedTask;

import android.content.Context;
import android.media.AudioManager;

import java.util.Random;
import java.util.Timer;

public abstract class VoiceEngine {
    public final VoiceListener callback;
    public final Context context;

    public VoiceEngine(Context context, VoiceListener callback) {
        this.callback = callback;
        this.context = context;
    }

    public abstract void release();

    public abstract void startListening();

    public abstract void stopListening();

    public void onPause() {}

    public final void muteSystemVolume() {
        ((AudioManager) this.context.getSystemService("audio")).adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_MUTE, 0);
    }

    public final void startPeriodicTask() {
        Timer timer = new Timer();
        // A new Timer runs DelayedTask every 500 ms after a 500 ms delay; the task receives this
        // engine and the timer itself.
        timer.schedule(new DelayedTask(this, 1, timer), 500L, 500L);
    }

    public void playRandomVoice() {
        // An empty results list makes nextInt(0) throw IllegalArgumentException, and an entry that
        // isn't a number makes parseInt throw NumberFormatException.
        String randomKey = (String) VoiceAssistantService.qaClass.results.get(new Random().nextInt(VoiceAssistantService.qaClass.results.size()));
        this.callback.MediaAudioPlay(Integer.parseInt(randomKey));
    }
}
