package app.voice2;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import app.voice.service.VoiceAssistantService;
import com.galrora.shinadriver.MainNativeActivity;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import speechservice.Microphone;
import speechservice.SpeechRecorder;
import testsupport.Harness;
import voice.VoiceMode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KwsVoiceEngineTest {
    // reply clip ids minus 2131820600
    static final int[] SHORT = {88, 89, 90, 95, 87}, JOHN = {89, 90, 92}, LONG = {88, 89, 90, 95, 87, 92, 85, 86};
    VoiceAssistantService svc;

    @Before
    public void setUp() {
        MainNativeActivity.HEY_SHINA = MainNativeActivity.KWS_Best = MainNativeActivity.ASR_OFFLINE = false;
        MainNativeActivity.ANSWER_SHORT = false;
        Microphone.clear();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        svc = Harness.startService();
    }

    @After
    public void tearDown() {
        svc.onDestroy();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Hands the wake engine a result in wake mode; the clip it plays (minus 2131820600), or 0. */
    int wake(String said) {
        VoiceAssistantService.voiceMode = VoiceMode.InKWS;
        svc.mediaPlayer = null;
        svc.kwsEngine.onLinkFound(said);
        return svc.mediaPlayer == null ? 0 : shadowOf(svc.mediaPlayer).getSourceResId() - 2131820600;
    }

    static boolean in(int[] ids, int id) {
        for (int i : ids) if (i == id) return true;
        return false;
    }

    @Test
    public void heardWakePhraseRepliesAndStopsWakeEngine() throws Exception {
        MainNativeActivity.HEY_SHINA = true;
        SpeechRecorder.RecognizerThread thread = svc.kwsEngine.recognizer.recognizerThread;
        Microphone.hear("Hey  Sheena");
        waitFor(() -> svc.mediaPlayer != null);
        assertTrue(in(LONG, shadowOf(svc.mediaPlayer).getSourceResId() - 2131820600));
        assertEquals(VoiceMode.InASR, VoiceAssistantService.voiceMode);
        assertTrue(thread.stopRequested);
    }

    @Test
    public void nameVariantsFollowSettings() {
        assertNotEquals(0, wake("sheena"));
        assertEquals(0, wake("see know"));
        MainNativeActivity.KWS_Best = true;
        assertNotEquals(0, wake("see know"));
        MainNativeActivity.HEY_SHINA = true;
        assertEquals(0, wake("see know"));
        assertNotEquals(0, wake("hoy sheena"));
        MainNativeActivity.KWS_Best = false;
        assertEquals(0, wake("hoy sheena"));
        assertNotEquals(0, wake("hey sheena"));
    }

    @Test
    public void ignoredWhenLongMusicOtherModeOrStopped() {
        assertEquals(0, wake("sheena " + "x".repeat(64)));
        AudioManager audio = (AudioManager) svc.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setIsMusicActive(true);
        assertEquals(0, wake("sheena"));
        shadowOf(audio).setIsMusicActive(false);
        VoiceAssistantService.voiceMode = VoiceMode.InASR;
        svc.kwsEngine.onLinkFound("sheena");
        assertNull(svc.mediaPlayer);
        svc.kwsEngine.stopListening();
        assertEquals(0, wake("sheena"));
        assertTrue(svc.kwsEngine.recognizer.recorder.released);
    }

    @Test
    public void replyListsFollowSettingsNameAndConnection() {
        for (int i = 0; i < 40; i++) assertTrue(in(LONG, wake("sheena")));
        MainNativeActivity.ANSWER_SHORT = true;
        for (int i = 0; i < 20; i++) assertTrue(in(SHORT, wake("sheena")) && in(JOHN, wake("sheena john")));
        shadowOf((ConnectivityManager) svc.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(in(new int[] {25, 26, 27}, wake("sheena")));
        assertEquals(VoiceMode.InKWS, VoiceAssistantService.voiceMode);
        MainNativeActivity.ASR_OFFLINE = true;
        assertTrue(in(SHORT, wake("sheena")));
        assertEquals(VoiceMode.InASR, VoiceAssistantService.voiceMode);
    }

    @Test
    public void restartsOnlyInWakeModeReleasingTheOldRecorder() throws Exception {
        SpeechRecorder done = svc.kwsEngine.recognizer;
        svc.kwsEngine.onSuccess();
        assertTrue(done.recorder.released);
        SpeechRecorder first = svc.kwsEngine.recognizer;
        first.recorder.release();
        waitFor(() -> svc.kwsEngine.recognizer != first);
        SpeechRecorder second = svc.kwsEngine.recognizer;
        VoiceAssistantService.voiceMode = VoiceMode.InASR;
        second.recorder.release();
        second.recognizerThread.join(2000);
        ShadowLooper.idleMainLooper();
        assertSame(second, svc.kwsEngine.recognizer);
    }
}
