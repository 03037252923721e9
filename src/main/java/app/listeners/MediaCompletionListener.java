package app.listeners;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;

    public MediaCompletionListener(int kind){
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int kind = this.kind;
    }

    private void onStartPlayback(MediaPlayer mediaPlayer) {
    }

    private void onPausePlayback(MediaPlayer mediaPlayer) {
    }

    private void onStopPlayback(MediaPlayer mediaPlayer) {
    }
}
