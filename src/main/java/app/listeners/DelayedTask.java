package app.listeners;

import android.widget.TextView;

import app.voice2.VoiceEngine;

import java.util.Timer;
import java.util.TimerTask;

// A task run later on a timer or the UI thread. Kind 1: the owner's delayed step.
// With a TimerTaskDispatcher owner (the code-entry countdown), it sets the countdown's final text on the UI
// thread (TimerTaskDispatcher kind 2 reads the TextView in extra). With a VoiceEngine owner, it runs once on
// the engine's timer: it mutes the system sound the recogniser starts with, then cancels the timer.
public final class DelayedTask extends TimerTask {
    public final Object owner;
    public final Object extra;

    public DelayedTask(Object owner, int kind, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void run() {
        if (extra instanceof TextView) {
            new TimerTaskDispatcher(2, this).run();
            return;
        }
        if (owner instanceof VoiceEngine) {
            ((VoiceEngine) owner).muteSystemVolume();
        }
        if (extra instanceof Timer) {
            ((Timer) extra).cancel();
        }
    }
}
