package core.screen.base;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;

import licence.LicenceService;

// Base of the app's screens: plays this screen's voice guide and checks the app's licence.
public abstract class BaseActivity extends AppCompatActivity {
    public MediaPlayer voicePlayer;

    // The licence check: asks the store's licence service whether this package is licensed.
    public boolean key(Context context) {
        return LicenceService.isLicensed(context, context.getPackageName());
    }

    public void playVoice(int rawRes) {
        stopVoice();
        voicePlayer = MediaPlayer.create(this, rawRes);
        if (voicePlayer != null) {
            voicePlayer.setOnCompletionListener(player -> {
                if (voicePlayer == player) voicePlayer = null;
                player.release();
            });
            voicePlayer.start();
        }
    }

    public void stopVoice() {
        MediaPlayer player = voicePlayer;
        voicePlayer = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // already finished and released
            }
            player.release();
        }
    }
}
