package app.voice2;

import android.content.Intent;
import android.widget.TextView;
import app.voice.service.VoiceAssistantService;
import app.voice3.CommandProcessor;
import com.galrora.shinadriver.PermissionGuideActivity;
import com.galrora.shinadriver.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import testsupport.Harness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Vosk result key is a hidden string (""), so results are handed in under that key. */
@RunWith(RobolectricTestRunner.class)
public class VoskVoiceEngineTest {
    VoiceAssistantService svc;
    ActivityController<PermissionGuideActivity> home;

    @Before
    public void setUp() {
        CommandProcessor.pendingAction = "";
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        svc = Harness.startService();
        home = Robolectric.buildActivity(PermissionGuideActivity.class).setup();
        svc.voskEngine.startListening();
    }

    @After
    public void tearDown() {
        home.pause().destroy();
        svc.onDestroy();
    }

    String shown() {
        ShadowLooper.idleMainLooper();
        return ((TextView) home.get().findViewById(R.id.resultText)).getText().toString();
    }

    @Test
    public void recognisedCommandIsShownAndAnswered() {
        svc.voskEngine.onLinkFound("{\"\": \"  \"}");
        assertEquals("", shown());
        svc.voskEngine.onLinkFound("{\"\": \" hello \"}");
        assertEquals("hello", shown());
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
