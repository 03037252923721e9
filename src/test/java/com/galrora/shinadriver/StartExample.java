package com.galrora.shinadriver;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.voice.service.VoiceAssistantService;
import com.galrora.shinadriver.tts.BoundTtsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric the way a launcher does and prints the home screen.
 * Not a test: it asserts nothing and is left out of the normal test run.
 * Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        // Robolectric hands bound services no binder of their own: give it the TTS service's.
        BoundTtsService tts = Robolectric.buildService(BoundTtsService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BoundTtsService.class), tts.onBind(null));
        Activity launcher = Robolectric.buildActivity(MainNativeActivity.class).setup().get();
        Intent service = shadowOf(launcher).getNextStartedService();
        if (service != null) {
            Robolectric.buildService(VoiceAssistantService.class, service).create().startCommand(0, 1);
        }
        Intent home = shadowOf(launcher).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(PermissionGuideActivity.class, home).setup().get();
        try {
            Thread.sleep(1200); // the clock ticks on its own timer thread once a second
        } catch (InterruptedException ignored) {
        }
        ShadowLooper.idleMainLooper();
        System.out.println("Started: " + screen.getClass().getSimpleName()
                + " (service " + (service == null ? "not started" : service.getComponent().getShortClassName()) + ")");
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
