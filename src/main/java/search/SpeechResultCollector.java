package search;

import app.voice.service.VoiceAssistantService;

import app.navigation.StringDecoder;

import com.galrora.shinadriver.PermissionGuideActivity;
import com.galrora.shinadriver.MainNativeActivity;

import music.NetworkMonitor;

import o0.D_2;
import o0.G_2;
import o0.H_2;
import o0.k_2;

import v0.x_2;

public final class SpeechResultCollector implements H_2 {

    public final NetworkMonitor owner;
    public final String link;

    public SpeechResultCollector(NetworkMonitor networkMonitor, String link) {
        this.owner = networkMonitor;
        this.link = link;
    }

    // Advances the wake state as the player reports event 3 and then event 7.
    @Override
    public final void e(x_2 player, G_2 events) {
        PermissionGuideActivity saActivity;
        if (NetworkMonitor.wakeState == -1) {
            player.t();
        }
        int index = 0;
        while (true) {
            k_2 flags = events.a;
            NetworkMonitor networkMonitor = owner;
            if (index >= flags.a.size()) {
                return;
            }
            flags.a(index);
            if (flags.a(index) == 3 && NetworkMonitor.wakeState == 1) {
                NetworkMonitor.wakeState = 2;
            }
            if (flags.a(index) == 7) {
                if (NetworkMonitor.wakeState == 2) {
                    NetworkMonitor.wakeState = 3;
                    networkMonitor.results.add(link);
                    saActivity = VoiceAssistantService.saActivity;
                    if (saActivity != null) {
                        saActivity.playWebP(2);
                    }
                    VoiceAssistantService.myCallBack.stopKws();
                    if (MainNativeActivity.SAVE_MUSIC) {
                        networkMonitor.saveFile(link, StringDecoder.decryptAes(""));
                    }
                } else if (VoiceAssistantService.saActivity != null) {
                    NetworkMonitor.voiceListener.switchToVosk(1);
                }
            }
            index++;
        }
    }

    @Override
    public final void u(D_2 error) {
        NetworkMonitor networkMonitor = owner;
        if (networkMonitor.urls.size() - 1 > networkMonitor.urlIndex) {
            NetworkMonitor.loadPage(networkMonitor, networkMonitor.urls.get(networkMonitor.urlIndex + 1));
            networkMonitor.urlIndex++;
        }
    }
}
