package app.voice2;

import android.content.Intent;
import app.voice.service.VoiceAssistantService;
import app.voice3.CommandProcessor;
import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import testsupport.Harness;
import voice.VoiceMode;

import static app.voice2.KwsVoiceEngineTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebSpeechControllerTest {
    VoiceAssistantService svc;
    WebSpeechController web;

    @Before
    public void setUp() {
        MainNativeActivity.ASR_OFFLINE = false;
        MainNativeActivity.ASR_V2 = true;
        CommandProcessor.pendingAction = "";
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        svc = Harness.startService();
        svc.startCommandRecognition();
        web = svc.webAsr;
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        MainNativeActivity.ASR_V2 = false;
        svc.onDestroy();
    }

    String js() {
        return shadowOf(web.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void pageListensAndTextIsAnswered() {
        assertEquals("start()", js());
        assertFalse(svc.kwsEngine.active);
        web.onStart();
        web.onText("  ");
        web.onText(" hello ");
        ShadowLooper.idleMainLooper();
        assertEquals(0, web.state);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, answer.getAction());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pollRetriesWhileStartingThenGivesUpWithOfflineClip() throws Exception {
        svc.webAsr.webView.evaluateJavascript("", null);
        waitFor(() -> web.retryCount == 1); // the poll timer's first run: the page has not started
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals("start()", js());
        assertNull(svc.mediaPlayer);
        web.onStart();
        waitFor(() -> svc.mediaPlayer != null); // its second run: the page still listens
        assertEquals(0, web.state);
        assertEquals("stop()", js());
        assertEquals(R.raw.microphoneoffwebp30680, shadowOf(svc.mediaPlayer).getSourceResId());
        shadowOf(svc.mediaPlayer).invokeCompletionListener();
        assertEquals(VoiceMode.InKWS, VoiceAssistantService.voiceMode);
        assertTrue(svc.kwsEngine.active);
    }
}
