package app.voice.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.R;
import java.util.Arrays;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import speechservice.SpeechRecorder;
import testsupport.Harness;
import voice.VoiceMode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantServiceTest {
    static final int CLIP = R.raw.microphoneoffwebp30680;
    VoiceAssistantService svc;

    @Before
    public void setUp() {
        MainNativeActivity.ASR_OFFLINE = MainNativeActivity.ASR_V2 = false;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        svc = Harness.startService();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        svc.onDestroy();
    }

    ShadowSpeechRecognizer platform() {
        return shadowOf(svc.mainAsr.recognizer);
    }

    static boolean listens(SpeechRecorder r) {
        return r != null && !r.recognizerThread.stopRequested && !r.recognizerThread.shutdownRequested;
    }

    boolean onlyWakeListens() {
        return VoiceAssistantService.voiceMode == VoiceMode.InKWS && listens(svc.kwsEngine.recognizer)
                && !listens(svc.voskEngine.recognizer);
    }

    void complete() {
        shadowOf(svc.mediaPlayer).invokeCompletionListener();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void switchesMoveTheMicrophoneBetweenEngines() {
        assertTrue(onlyWakeListens());
        svc.switchToGoogle();
        assertFalse(listens(svc.kwsEngine.recognizer));
        assertEquals(VoiceMode.InASR, VoiceAssistantService.voiceMode);
        assertEquals("fa-IR", platform().getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        svc.switchToVosk(3);
        assertTrue(listens(svc.voskEngine.recognizer));
        assertFalse(listens(svc.kwsEngine.recognizer));
        svc.onChangeAsr(true);
        assertTrue(onlyWakeListens());
        svc.onCalling();
        assertFalse(listens(svc.kwsEngine.recognizer));
    }

    @Test
    public void platformRecogniserRetriesOnceThenWakeWordListens() {
        svc.switchToGoogle();
        Intent again = new Intent();
        svc.mainAsr.recognizerIntent = again;
        platform().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        ShadowLooper.idleMainLooper();
        assertSame(again, platform().getLastRecognizerIntent());
        assertFalse(listens(svc.kwsEngine.recognizer));
        platform().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        ShadowLooper.idleMainLooper();
        assertTrue(onlyWakeListens());
        svc.switchToGoogle();
        platform().triggerOnResults(new Bundle());
        ShadowLooper.idleMainLooper();
        assertTrue(onlyWakeListens());
    }

    @Test
    public void clipThenNewSessionOrWakeWord() {
        svc.playVoice(CLIP, false, true);
        assertTrue(svc.mediaPlayer.isPlaying());
        assertNull(platform().getLastRecognizerIntent());
        complete();
        assertNotNull(platform().getLastRecognizerIntent());
        assertFalse(listens(svc.kwsEngine.recognizer));
        svc.playVoiceWithKws(CLIP);
        complete();
        assertTrue(onlyWakeListens());
        svc.voskEngine.playRandomVoice(); // a wake-word reply: a plain clip leaves the recognisers alone
        assertTrue(Arrays.asList(2131820685, 2131820686, 2131820687, 2131820688, 2131820689, 2131820690, 2131820692,
                2131820695).contains(shadowOf(svc.mediaPlayer).getSourceResId()));
        assertTrue(svc.mediaPlayer.isPlaying());
        complete();
        assertTrue(onlyWakeListens());
    }

    @Test
    public void urlsPlayInTurnSkippingFailuresThenWakeWord() {
        svc.MediaMultiAudioPlayUrl(Arrays.asList("https://audio.example/a.mp3", "https://audio.example/b.mp3"));
        assertFalse(listens(svc.kwsEngine.recognizer));
        ShadowLooper.idleMainLooper();
        assertTrue(svc.mediaPlayer.isPlaying());
        shadowOf(svc.mediaPlayer).invokeErrorListener(1, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(DataSource.toDataSource("https://audio.example/b.mp3"), shadowOf(svc.mediaPlayer).getDataSource());
        complete();
        assertTrue(onlyWakeListens());
    }

    @Test
    public void periodicTaskMutesTheSystemSound() throws Exception {
        AudioManager audio = (AudioManager) svc.getSystemService(Context.AUDIO_SERVICE);
        svc.voskEngine.startPeriodicTask();
        Thread.sleep(800);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_NOTIFICATION));
    }
}
