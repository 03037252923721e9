package tasks;

import app.navigation.StringDecoder;
import app.tasks.TaskArgs;
import com.galrora.shinadriver.tts.BoundTtsService;
import music.NetworkMonitor;

/** Work started off the UI: kind 7 loads the TTS model, kind 5 saves the playing song. */
public final class TtsStartTask implements Runnable {
    public final int kind;
    public final Object arg;

    public TtsStartTask(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // Storage permission was just granted for SAVE_MUSIC: save the song that is playing.
                TaskArgs musicHandler = (TaskArgs) arg;
                NetworkMonitor networkMonitor = (NetworkMonitor) musicHandler.networkMonitor;
                if (networkMonitor != null && !networkMonitor.results.isEmpty()) {
                    networkMonitor.saveFile((String) networkMonitor.results.get(networkMonitor.results.size() - 1), StringDecoder.decryptAes(""));
                }
                break;
            }
            case 7:
                ((BoundTtsService) arg).loadModel();
                break;
            default:
                break;
        }
    }
}
