package testsupport;

import android.app.Application;
import android.content.ComponentName;

import app.voice.service.VoiceAssistantService;
import com.galrora.shinadriver.tts.BoundTtsService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app's parts the way the app joins them, for tests. */
public final class Harness {

    private static VoiceAssistantService running;

    private Harness() {
    }

    /**
     * Starts VoiceAssistantService as MainNativeActivity does, with the TTS service bound to it. The one an
     * earlier test started is destroyed first, so that its listening threads take no one else's microphone.
     */
    public static VoiceAssistantService startService() {
        if (running != null) {
            running.onDestroy();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands bound services no binder of their own: give it the TTS service's.
        BoundTtsService tts = Robolectric.buildService(BoundTtsService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BoundTtsService.class), tts.onBind(null));
        running = Robolectric.buildService(VoiceAssistantService.class).create().get();
        return running;
    }
}
