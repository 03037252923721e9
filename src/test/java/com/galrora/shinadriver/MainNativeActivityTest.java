package com.galrora.shinadriver;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import app.voice.service.VoiceAssistantService;
import com.galrora.shinadriver.tts.BoundTtsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainNativeActivityTest {

    /** The start path: the launcher starts the service, which builds the router, and opens the home screen. */
    @Test
    public void launcherStartsServiceAndHome() {
        BoundTtsService tts = Robolectric.buildService(BoundTtsService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BoundTtsService.class), tts.onBind(null));

        Activity launcher = Robolectric.buildActivity(MainNativeActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        Intent service = shadowOf(launcher).getNextStartedService();
        assertEquals(VoiceAssistantService.class.getName(), service.getComponent().getClassName());
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), home.getComponent().getClassName());

        VoiceAssistantService assistant = Robolectric.buildService(VoiceAssistantService.class, service).create().get();
        PermissionGuideActivity screen = Robolectric.buildActivity(PermissionGuideActivity.class, home).setup().get();
        assertSame(screen, VoiceAssistantService.saActivity);
        assertNotNull(VoiceAssistantService.qaClass);

        assistant.onDestroy();
    }
}
