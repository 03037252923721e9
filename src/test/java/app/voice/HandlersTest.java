package app.voice;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.Uri;

import app.navigation.NavHelper;
import app.voice.service.VoiceAssistantService;
import app.voice3.CommandProcessor;
import com.galrora.shinadriver.PermissionGuideActivity;
import com.galrora.shinadriver.R;
import com.galrora.shinadriver.tts.BoundTtsService;
import testsupport.Harness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The handlers behind CommandProcessor (navigation, apps, torch, assistant on/off, web search, chat);
 * the place search and chat requests and their replies are tested in server.RoundTripsTest. */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

    /** A TTS service that records what it is asked to say. */
    static class Tts extends BoundTtsService {
        final List<String> said = new ArrayList<>();

        @Override
        public boolean speak(String text) {
            return said.add(text);
        }
    }

    private final List<DataSource> played = new ArrayList<>();
    private final Tts tts = new Tts();
    private Application app;
    private VoiceAssistantService service;
    private CommandProcessor qa;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        CommandProcessor.pendingAction = "";
        PermissionGuideActivity.closeShe = 0;
        VoiceAssistantService.saActivity = null;
        service = Harness.startService();
        ShadowLooper.idleMainLooper();
        service.ttsService = tts;
        qa = VoiceAssistantService.qaClass;
    }

    private boolean lastPlayed(int... clips) {
        DataSource last = played.get(played.size() - 1);
        for (int clip : clips) {
            if (last.equals(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + clip)))) {
                return true;
            }
        }
        return false;
    }

    private void goOffline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    // ---- 1. navigation ----

    @Test
    public void gotoAsksWhereOrAskForAddressOrDeclines() {
        NavHelper nav = qa.gotoHandler;
        assertEquals("Okey", nav.handleVoiceCommand("منو ببر"));
        assertEquals("GoTo", CommandProcessor.pendingAction);
        assertEquals(Collections.singletonList("کجا میخوای بری بگو تا برات رو نقشه بیارم"), tts.said);
        assertEquals("Okey", nav.handleVoiceCommand("منو ببر خونه")); // further words may follow a pattern

        CommandProcessor.pendingAction = "";
        assertEquals("آدرس رو بگو", nav.handleVoiceCommand("من یه آدرس دارم"));
        assertEquals("GoTo", CommandProcessor.pendingAction);
        assertTrue(lastPlayed(2131820544, 2131820545, 2131820546, 2131820547));

        assertEquals("", nav.handleVoiceCommand("امروز هوا خوبه"));
        goOffline();
        assertEquals(" ", nav.handleVoiceCommand("من یه آدرس دارم"));
        assertTrue(lastPlayed(2131820627));
    }

    // ---- 2. apps ----

    private void install(String pkg) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void openAppLaunchesItOrSaysNo() throws Exception {
        VoiceCommandHandler apps = qa.answerHandler;
        CommandProcessor.pendingAction = "Music";
        assertEquals("No", apps.processCommand("برنامه تلگرام رو باز کن"));
        assertTrue(lastPlayed(R.raw.no_00));
        assertEquals(2, PermissionGuideActivity.closeShe);
        assertEquals("", CommandProcessor.pendingAction);

        install("org.telegram.messenger");
        assertEquals("Yes", apps.processCommand("برنامه تلگرام رو باز کن"));
        assertEquals("org.telegram.messenger", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(lastPlayed(R.raw.yes_00, R.raw.yes_01, R.raw.yes_02, R.raw.yes_03, R.raw.yes_04, R.raw.yes_05));
    }

    @Test
    public void longerAppNamesAreNotTakenByShorterOnes() throws Exception {
        install("com.snappbox.bikerapp");
        install("com.supercell.clashofclans");
        assertEquals("Yes", qa.answerHandler.processCommand("برنامه اسنپ باکس رانندگان رو باز کن"));
        assertEquals("Yes", qa.answerHandler.processCommand("برنامه کلش آف کلنز رو باز کن"));
    }

    // ---- 3. torch ----

    @Test
    public void torchOnAndOff() {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        assertEquals("باشه", qa.answerHandler.processCommand("چراغ قوه رو روشن کن"));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(lastPlayed(R.raw.yes_00, R.raw.yes_01, R.raw.yes_02, R.raw.yes_03, R.raw.yes_04));
        played.clear();
        assertEquals("باشه", qa.answerHandler.processCommand("چراغ قوه رو خاموش کن"));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals(1, played.size());
    }

    // ---- 4. assistant on / off ----

    @Test
    public void assistantOffClosesTheScreenAfterTheClipAndOnOpensIt() {
        PermissionGuideActivity screen = Harness.home.get(); // the home screen the app opened
        assertEquals("baze", qa.answerHandler.processCommand("شینا رو روشن کن"));
        assertNull(shadowOf(app).getNextStartedActivity());

        assertEquals("باشه", qa.answerHandler.processCommand("شینا رو خاموش کن"));
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the clip completes
        assertTrue(screen.isFinishing());
        Harness.home.pause();

        assertEquals("Yes", qa.answerHandler.processCommand("شینا رو روشن کن"));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), home.getComponent().getClassName());
    }

    // ---- 5. web search ----

    @Test
    public void searchOpensTheResultsPage() {
        assertEquals("شد", qa.searchHandler.processCommand("برام جستجو کن هوای تهران"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("https://html.duckduckgo.com/html/?q=هوای تهران "), page.getData());
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        assertEquals("آدرس رو بگو", qa.searchHandler.processCommand("تو اینترنت بگرد قیمت طلا"));
        String searched = shadowOf(app).getNextStartedActivity().getDataString();
        assertTrue(searched, searched.startsWith("https://html.duckduckgo.com/html/?q=تو ") && searched.endsWith(" قیمت طلا")
                && !searched.contains("بگرد") && !searched.contains("اینترنت"));
    }

    // ---- 7. padNumber, user data ----

    @Test
    public void padNumberAndUserDataRoundTrip() {
        assertEquals("007", VoiceCommandHandler.padNumber(7));
        assertEquals("042", VoiceCommandHandler.padNumber(42));
        assertEquals("114", VoiceCommandHandler.padNumber(114));
        VoiceCommandHandler chat = new VoiceCommandHandler(service, service);
        ((HashMap<String, Object>) chat.extra).put("say", "\"hi\"");
        chat.saveUserData();
        assertEquals("\"hi\"", ((Map<?, ?>) new VoiceCommandHandler(service, service).extra).get("say"));
    }
}
