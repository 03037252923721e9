package testsupport;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;

import app.voice.service.VoiceAssistantService;
import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.PermissionGuideActivity;
import com.galrora.shinadriver.tts.BoundTtsService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app the way a launcher does (as StartExample), for tests. */
public final class Harness {

    private static VoiceAssistantService running;
    /** The home screen the launcher opened. */
    public static ActivityController<PermissionGuideActivity> home;

    private Harness() {
    }

    /**
     * Launches MainNativeActivity and lets it start VoiceAssistantService (with the TTS service bound to it)
     * and open the home screen; returns the service. The app an earlier test started is stopped first, so that
     * its listening threads take no one else's microphone and its clock stops.
     */
    public static VoiceAssistantService startService() {
        if (running != null) {
            running.onDestroy();
            home.get().clockTimer.cancel();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands bound services no binder of their own: give it the TTS service's.
        BoundTtsService tts = Robolectric.buildService(BoundTtsService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BoundTtsService.class), tts.onBind(null));
        Activity launcher = Robolectric.buildActivity(MainNativeActivity.class).setup().get();
        running = Robolectric.buildService(VoiceAssistantService.class, shadowOf(launcher).getNextStartedService())
                .create().get();
        home = Robolectric.buildActivity(PermissionGuideActivity.class, shadowOf(launcher).getNextStartedActivity())
                .setup();
        return running;
    }
}
