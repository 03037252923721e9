package search;

import S.HO.OF.ss;

import com.galrora.shinadriver.HoA;

import music.NetworkMonitor;

import v0.x_2;

public final class ActionRunnable implements Runnable {

    public final int messageId;

    public ActionRunnable(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        switch (this.messageId) {
            case 0:
                x_2 audioPlayer = NetworkMonitor.audioPlayer;
                if (audioPlayer != null) {
                    audioPlayer.t();
                    return;
                }
                return;
            default:
                NetworkMonitor.voiceListener.playVoice(2131820634, true, false);
                HoA saActivity = ss.saActivity;
                if (saActivity != null) {
                    saActivity.playWebP(1);
                    return;
                }
                return;
        }
    }
}
