package search;

import app.voice.service.VoiceAssistantService;

import com.galrora.shinadriver.PermissionGuideActivity;
import com.galrora.shinadriver.R;

import music.NetworkMonitor;

import v0.x_2;

public final class ActionRunnable implements Runnable {

    public final int kind;

    public ActionRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                x_2 audioPlayer = NetworkMonitor.audioPlayer;
                if (audioPlayer != null) {
                    audioPlayer.t();
                    return;
                }
                return;
            default:
                NetworkMonitor.voiceListener.playVoice(R.raw.search_failed, true, false);
                PermissionGuideActivity saActivity = VoiceAssistantService.saActivity;
                if (saActivity != null) {
                    saActivity.playWebP(1);
                    return;
                }
                return;
        }
    }
}
