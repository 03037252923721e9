package music;

import android.os.Environment;

import app.listeners.TimerTaskDispatcher;
import app.voice2.VoiceListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Timer;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import search.SearchTask;
import search.SpeechResultCollector;

import v0.x_2;

/**
 * Finds a song on the web and plays it. A search (SearchTask kind 0) collects the result pages in
 * {@link #urls}; each page is loaded in turn (SearchTask's other kind) until one links an audio file,
 * which {@link #play(String)} plays with the song player while SpeechResultCollector follows it.
 * {@link #wakeState} tells how far the current song got: 1 searching, 2 loaded, 3 playing, -1 given
 * up (the music timeout, TimerTaskDispatcher's default branch, sets it when no song started).
 */
public final class NetworkMonitor {

    /** How long a search may take before the music timeout gives up, in milliseconds. */
    public static final long MUSIC_TIMEOUT_MS = 30000L;

    /** The player of the current song, null before the first one. */
    public static x_2 audioPlayer;

    public static VoiceListener voiceListener;

    public static int wakeState;

    /** The result pages of the current search. */
    public final ArrayList<String> urls = new ArrayList<>();

    /** The result page loaded last; page 0 is loaded first. */
    public int urlIndex = 0;

    /** The songs that started playing, in order. */
    public final ArrayList<String> results = new ArrayList<>();

    private Timer timer;

    public NetworkMonitor(VoiceListener listener) {
        voiceListener = listener;
    }

    public void addResult(String url) {
        urls.add(url);
    }

    /** Searches the web for the query and plays the first song found. */
    public void search(String query) {
        if (audioPlayer != null) {
            audioPlayer.t();
        }
        if (timer != null) {
            timer.cancel();
        }
        urls.clear();
        urlIndex = 0;
        wakeState = 1;
        new Thread(new SearchTask(this, query, 0)).start();
        timer = new Timer();
        timer.schedule(new TimerTaskDispatcher(5, this), MUSIC_TIMEOUT_MS);
    }

    /** Loads a result page off the main thread and plays the song it links. */
    public static void loadPage(NetworkMonitor monitor, String url) {
        new Thread(new SearchTask(monitor, url, 1)).start();
    }

    /** Plays the song at link, unless the search was given up. */
    public void play(String link) {
        if (wakeState == -1) {
            return;
        }
        if (audioPlayer != null) {
            audioPlayer.t();
        }
        x_2 player = new x_2();
        player.addListener(new SpeechResultCollector(this, link));
        audioPlayer = player;
        player.play(link);
    }

    /**
     * Saves the song at url into the public Music folder, off the main thread, as fileName; a file
     * already there is kept.
     */
    public void saveFile(String url, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        File target = new File(dir, fileName);
        if (target.exists()) {
            return;
        }
        new Thread(() -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = new r4.q_2().http.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return;
                }
                dir.mkdirs();
                File partial = new File(dir, fileName + ".part");
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!partial.renameTo(target)) {
                    partial.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }
}
