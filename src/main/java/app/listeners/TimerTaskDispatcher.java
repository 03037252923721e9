/*
 * TimerTask whose run() does one job, chosen by kind, on the object in target: kinds 0 and 1 put
 * the current time on a PermissionGuideActivity, 2 sets a text, 3 counts down on OtA, and 4 polls
 * a WebSpeechController. Kinds 0 to 4 each return inside the switch, so only other kinds reach the
 * code after it, which acts on NetworkMonitor's static wakeState.
 */
package app.listeners;

import search.ActionRunnable;
import app.navigation.StringDecoder;
import music.NetworkMonitor;
import app.voice2.EmojiInitTask;
import app.voice2.WebSpeechController;

import app.voice.service.VoiceAssistantService;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.galrora.shinadriver.PermissionGuideActivity;
import com.galrora.shinadriver.OtA;
import com.galrora.shinadriver.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;

public final class TimerTaskDispatcher extends TimerTask {
    public final int kind;
    public final Object target;

    public TimerTaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kind 0 is created by kind 1 with the outer task as its target, so the activity
                // is found one level deeper through that task's target; it runs on the UI thread
                // because kind 1 posts it there.
                PermissionGuideActivity activity = (PermissionGuideActivity) ((TimerTaskDispatcher) target).target;
                final TextView textView = activity.findViewById(R.id.timeText);
                final String timeString = new SimpleDateFormat(StringDecoder.decryptAes(""), Locale.getDefault())
                        .format(new Date());
                textView.setText(timeString);
                return;
            }
            case 1: {
                // Kind 1 runs on the timer's thread, where views must not be touched, so it hands
                // the update to the UI thread as a new kind 0 task.
                PermissionGuideActivity activity = (PermissionGuideActivity) target;
                activity.runOnUiThread(new TimerTaskDispatcher(0, this));
                return;
            }
            case 2: {
                // target must be a DelayedTask whose extra holds the TextView to set.
                TextView textView = (TextView) ((DelayedTask) target).extra;
                textView.setText(StringDecoder.decryptAes(""));
                return;
            }
            case 3: {
                OtA codeEntryActivity = (OtA) target;
                // secondsLeft is decremented before it is split; for example 125 becomes 124,
                // shown as 2 minutes and 4 seconds, and the text is set on the UI thread by a
                // lambda that captures those values.
                codeEntryActivity.secondsLeft--;
                int minutes = codeEntryActivity.secondsLeft / 60;
                int seconds = codeEntryActivity.secondsLeft % 60;
                final TextView countdownText = codeEntryActivity.findViewById(R.id.countdownText);
                String seconds2 = String.valueOf(seconds);
                codeEntryActivity.runOnUiThread(() -> countdownText.setText((String.valueOf(minutes) + StringDecoder.decryptAes("")) + seconds2 + codeEntryActivity.getString(R.string.seconds)));
                // At zero or below, a DelayedTask of kind 1 is posted with the countdown view and
                // the timer is cancelled, so no further ticks run.
                if (codeEntryActivity.secondsLeft <= 0) {
                    codeEntryActivity.runOnUiThread(new DelayedTask(this, 1, countdownText));
                    codeEntryActivity.countdownTimer.cancel();
                    return;
                }
                return;
            }
            case 4: {
                WebSpeechController callback = (WebSpeechController) target;
                // retryCount grows on every tick: state 1 posts EmojiInitTask to the WebView and
                // leaves the timer running, state 2 stops listening, plays a clip and cancels only
                // once the count exceeds 1, and every other case simply cancels the timer.
                int newCount = ++callback.retryCount;
                if (callback.state == 1) {
                    callback.webView.post(new EmojiInitTask(0));
                    return;
                }
                if (newCount > 1 && callback.state == 2) {
                    callback.stopListening();
                    callback.player.playVoice(R.raw.microphoneoffwebp30680, true, false);
                    callback.pollTimer.cancel();
                    return;
                }
                callback.pollTimer.cancel();
                return;
            }
        }
        // Unless wakeState is 3, an ActionRunnable is posted to the main looper, a clip plays
        // through the static voiceListener, the assistant's activity plays WebP 1 if it exists,
        // and wakeState becomes -1; target must then be a music NetworkMonitor.
        if (NetworkMonitor.wakeState != 3) {
            new Handler(Looper.getMainLooper()).post(new ActionRunnable(0));
            NetworkMonitor.voiceListener.playVoiceWithKws(R.raw.offlineawebp30589);
            PermissionGuideActivity sAct = VoiceAssistantService.saActivity;
            if (sAct != null) sAct.playWebP(1);

            NetworkMonitor monitor = (NetworkMonitor) target;
            monitor.wakeState = -1;
        }
    }
}
