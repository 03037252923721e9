package com.galrora.shinadriver.tts;

import app.voice.service.VoiceAssistantService;
import com.galrora.shinadriver.MainNativeActivity;
import java.io.File;
import java.util.Arrays;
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
public class BoundTtsServiceTest {
    VoiceAssistantService svc;

    @Before
    public void setUp() {
        MainNativeActivity.ASR_OFFLINE = MainNativeActivity.ASR_V2 = false;
    }

    @After
    public void tearDown() {
        svc.onDestroy();
    }

    static void installModel() throws Exception {
        File model = new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "vits-piper-fa_IR-gyro-medium/fa_IR-gyro-medium.onnx");
        model.getParentFile().mkdirs();
        model.createNewFile();
    }

    boolean wakeListens() {
        return VoiceAssistantService.voiceMode == VoiceMode.InKWS && svc.kwsEngine.active;
    }

    @Test
    public void spokenTextThenNewSessionOrWakeWord() throws Exception {
        installModel();
        svc = Harness.startService();
        waitFor(() -> svc.ttsService != null && svc.ttsService.ready);
        svc.startTtsService("سلام به شما", false, true);
        assertNull(shadowOf(svc.mainAsr.recognizer).getLastRecognizerIntent());
        waitFor(() -> shadowOf(svc.mainAsr.recognizer).getLastRecognizerIntent() != null);
        assertFalse(svc.kwsEngine.active);
        svc.startMultiTtsService(new String[] {"یک", "دو سه"}, false);
        waitFor(this::wakeListens);
        svc.startTtsService("   ", false, true); // refused with a Toast: the new session listens at once
        assertEquals("Please input a non-empty text!", ShadowToast.getTextOfLatestToast());
        assertFalse(svc.kwsEngine.active);
        assertEquals(VoiceMode.InASR, VoiceAssistantService.voiceMode);
    }

    @Test
    public void withoutModelTheAssistantGoesOnSilently() {
        svc = Harness.startService();
        ShadowLooper.idleMainLooper();
        svc.stopKws();
        svc.startTtsService("سلام", true, false);
        assertFalse(svc.ttsService.ready);
        assertTrue(wakeListens());
    }

    @Test
    public void loaderRefusesBadSpeakerSpeedOrTextWithAToast() throws Exception {
        installModel();
        svc = Harness.startService();
        waitFor(() -> svc.ttsService != null && svc.ttsService.ready);
        com.k2fsa.sherpa.onnx.TtsLoader loader = svc.ttsService.loader;
        loader.generate(svc, "سلام", -1, 1f);
        assertEquals("Please input a non-negative integer for speaker ID!", ShadowToast.getTextOfLatestToast());
        loader.generateAll(svc, Arrays.asList("سلام"), 0, 0f);
        assertEquals("Please input a positive number for speech speed!", ShadowToast.getTextOfLatestToast());
        loader.generate(svc, " ", 0, 1f);
        assertEquals("Please input a non-empty text!", ShadowToast.getTextOfLatestToast());
        loader.generateAll(svc, Arrays.asList("سلام", " "), 0, 1f);
        assertEquals("Please provide a non-empty list of texts!", ShadowToast.getTextOfLatestToast());
    }
}
