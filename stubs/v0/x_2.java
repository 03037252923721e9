// Stand-in for Media3's ExoPlayerImpl (obfuscated name v0.x_2), used as the song player: plays one URL with
// android.media.MediaPlayer and reports to its o0.H_2 listeners: event 3 (loading changed) when the stream is
// prepared, then event 7 (playing changed) when it starts and again when it ends; a MediaPlayer error goes to
// onPlayerError as o0.D_2. The timeline members NavHelper reads (k, U, o, g, h, j) describe a single plain item.
// The URL is fetched where the setting in server.Hosts says.
package v0;

import android.media.MediaPlayer;

import java.util.concurrent.CopyOnWriteArrayList;

import o0.D_2;
import o0.G_2;
import o0.H_2;
import o0.k_2;

public final class x_2 implements R0.d_2 {
    private final CopyOnWriteArrayList<H_2> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;

    /** playbackInfo */
    public S_2 U;

    public void addListener(H_2 listener) {
        listeners.add(listener);
    }

    /** Starts playing the audio at url; the listeners hear how it goes. */
    public void play(String url) {
        t();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            raise(3);
            mp.start();
            raise(7);
        });
        player.setOnCompletionListener(mp -> raise(7));
        player.setOnErrorListener((mp, what, extra) -> {
            fail(new D_2("MediaPlayer error " + what + "/" + extra, what));
            return true;
        });
        try {
            player.setDataSource(server.Hosts.route(url));
            player.prepareAsync();
        } catch (Exception e) {
            fail(new D_2(String.valueOf(e.getMessage()), 0));
        }
    }

    private void fail(D_2 error) {
        for (H_2 listener : listeners) {
            listener.u(error);
        }
    }

    private void raise(int event) {
        G_2 events = new G_2(new k_2(event));
        for (H_2 listener : listeners) {
            listener.e(this, events);
        }
    }

    /** stop(): ends playback and frees the MediaPlayer. */
    public void t() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
        }
    }

    /** getCurrentTimeline() */
    public o0.N_2 k() {
        return U == null ? null : U.a;
    }

    /** verifyApplicationThread(): calls may come from any thread here. */
    public void y() {
    }

    /** isPlayingAd(): a song has no ads. */
    public boolean o() {
        return false;
    }

    /** getCurrentAdGroupIndex() */
    public int g() {
        return -1;
    }

    /** getCurrentAdIndexInAdGroup() */
    public int h() {
        return -1;
    }

    /** content position in microseconds */
    public long j(S_2 info) {
        MediaPlayer player = mediaPlayer;
        return player == null ? 0L : player.getCurrentPosition() * 1000L;
    }
}
