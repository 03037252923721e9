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

    private Harness() {
    }

    /** Starts VoiceAssistantService as MainNativeActivity does, with the TTS service bound to it. */
    public static VoiceAssistantService startService() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands bound services no binder of their own: give it the TTS service's.
        BoundTtsService tts = Robolectric.buildService(BoundTtsService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BoundTtsService.class), tts.onBind(null));
        return Robolectric.buildService(VoiceAssistantService.class).create().get();
    }
}
