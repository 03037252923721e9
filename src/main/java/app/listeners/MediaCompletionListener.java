package app.listeners;

import android.media.MediaPlayer;
import app.voice.VoiceCommandHandler;
import app.voice2.VoiceListener;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;

    // The handler whose clip ended (kind 3: the VoiceCommandHandler that switches the assistant off).
    public final VoiceCommandHandler handler;

    public MediaCompletionListener(int kind){
        this.kind = kind;
        this.handler = null;
    }

    public MediaCompletionListener(int kind, VoiceCommandHandler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int kind = this.kind;
        if (kind == 3) {
            // The "turn off" clip has ended: free its player and close the assistant through the handler's responder.
            mediaPlayer.release();
            ((VoiceListener) handler.voice).onClose(false);
        }
    }

    private void onStartPlayback(MediaPlayer mediaPlayer) {
    }

    private void onPausePlayback(MediaPlayer mediaPlayer) {
    }

    private void onStopPlayback(MediaPlayer mediaPlayer) {
    }
}
