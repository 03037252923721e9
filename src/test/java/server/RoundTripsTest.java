package server;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import app.listeners.DispatchTask;
import app.listeners.TimerTaskDispatcher;
import app.voice.VoiceCommandHandler;
import app.voice.service.VoiceAssistantService;
import app.voice3.CommandProcessor;
import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.PermissionGuideActivity;
import com.galrora.shinadriver.R;
import com.galrora.shinadriver.tts.BoundTtsService;
import music.NetworkMonitor;
import testsupport.Harness;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Navigation, chat, music and web search round trips against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RoundTripsTest {

    /** A TTS service that records what it is asked to say. */
    static class Tts extends BoundTtsService {
        final List<String> said = new ArrayList<>();

        @Override
        public boolean speakAll(List<String> texts) {
            return said.addAll(texts);
        }
    }

    private final List<String> played = new ArrayList<>();
    private final Tts tts = new Tts();
    private StandInServer server;
    private Application app;
    private VoiceAssistantService service;
    private CommandProcessor qa;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(new File("stubs/server")).start();
        System.setProperty(Hosts.PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
        // The device's player: streams are fetched with the app's HTTP client; what it cannot fetch fails.
        Field source = DataSource.class.getDeclaredField("dataSource");
        source.setAccessible(true);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            try {
                String url = (String) source.get(ds);
                played.add(url);
                if (url.startsWith("http")) {
                    try (Response r = new r4.q_2().http.newCall(new Request.Builder().url(url).build()).execute()) {
                        return r.isSuccessful() ? new ShadowMediaPlayer.MediaInfo(100, 0) : null;
                    }
                }
                return new ShadowMediaPlayer.MediaInfo(100, 0);
            } catch (IllegalAccessException | IOException e) {
                return null;
            }
        });
        CommandProcessor.pendingAction = "";
        PermissionGuideActivity.closeShe = 0;
        // the user allows what the app declares (the location among it)
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        MainNativeActivity.SAVE_MUSIC = false;
        NetworkMonitor.wakeState = 0;
        NetworkMonitor.audioPlayer = null;
        service = Harness.startService();
        ShadowLooper.idleMainLooper();
        service.ttsService = tts;
        qa = VoiceAssistantService.qaClass;
    }

    @After
    public void tearDown() {
        System.clearProperty(Hosts.PROPERTY);
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private String clip(int id) {
        return "android.resource://" + app.getPackageName() + "/" + id;
    }

    // ---- 1. navigation, with the app's own (unsigned) identity and the driver's location ----

    @Test
    public void askedPlaceNearTheDriverGoesToGoogleNavigation() throws Exception {
        // declared, so the user could allow the GPS updates the service asks for
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION"));
        Location tehran = new Location(LocationManager.GPS_PROVIDER);
        tehran.setLatitude(35.7);
        tehran.setLongitude(51.4);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(tehran);
        ShadowLooper.idleMainLooper();
        assertEquals("Okey", qa.processCommand("مسیریابی کن"));
        qa.processCommand("میدان امام"); // the one in Tehran, not the one in Isfahan
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("google.navigation:q=35.6856,51.4214"), navigation.getData());
        assertTrue((navigation.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(2, PermissionGuideActivity.closeShe);
    }

    // ---- 2. chat, with the app's own (unsigned) identity ----

    @Test
    public void questionGoesEncryptedToChatAndTheAnswerIsSpokenAndShown() throws Exception {
        qa.chatHandler.store = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
        ((Map<String, Object>) qa.chatHandler.extra).put("name", "Ali");
        assertEquals("باشه", qa.processCommand("پایتخت ایران کجاست"));
        await(() -> !tts.said.isEmpty());
        assertEquals(Arrays.asList("پایتخت ایران تهران است", "جمعیت آن حدود نه میلیون نفر است"), tts.said);
        TextView shown = VoiceAssistantService.saActivity.findViewById(R.id.resultText);
        assertEquals("پایتخت ایران تهران است. جمعیت آن حدود نه میلیون نفر است.", shown.getText().toString());
        Map<?, ?> data = (Map<?, ?>) qa.chatHandler.extra;
        assertEquals(data, new VoiceCommandHandler(service, service).extra); // kept in the preferences
        assertEquals("پایتخت ایران کجاست", data.get("lastQuestion")); // the server decrypted Q
        assertEquals("Ali", data.get("name")); // and Data
        assertEquals("5", data.get("questions")); // and the four latest earlier questions in History
    }

    // ---- 3. music ----

    @Test
    public void songStartsIsRecordedAndAPlayerErrorTriesTheLastPage() throws Exception {
        NetworkMonitor monitor = qa.musicHandler.networkMonitor;
        monitor.addResult(server.url() + "/pages/baran.html");
        monitor.addResult(server.url() + "/pages/gone.html"); // the last page: the server has none
        NetworkMonitor.wakeState = 1;
        String song = server.url() + "/audio/baran.wav";
        new DispatchTask(monitor, 9, song).run(); // as SearchTask hands on a page's audio link
        ShadowLooper.idleMainLooper(); // player events 3 (loaded) then 7 (playing)
        assertEquals(3, NetworkMonitor.wakeState);
        assertEquals(Arrays.asList(song), monitor.results);

        monitor.play(server.url() + "/audio/gone.mp3"); // the server has no such file: player error
        await(() -> played.contains(clip(2131820634))); // the last page failed too: nothing found
        assertEquals(1, monitor.urlIndex);
    }

    @Test
    public void musicTimeoutOnItsTimerGivesUpOnlyWhenNoSongStarted() throws Exception {
        NetworkMonitor monitor = qa.musicHandler.networkMonitor;
        Timer timer = new Timer();
        CountDownLatch ran = new CountDownLatch(1);
        NetworkMonitor.wakeState = 3;
        timer.schedule(new TimerTaskDispatcher(5, monitor), 0);
        timer.schedule(new TimerTask() {
            public void run() {
                ran.countDown();
            }
        }, 0);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        assertEquals(3, NetworkMonitor.wakeState);
        assertFalse(played.contains(clip(R.raw.offlineawebp30589)));

        NetworkMonitor.wakeState = 1;
        timer.schedule(new TimerTaskDispatcher(5, monitor), 0);
        await(() -> played.contains(clip(R.raw.offlineawebp30589)));
        timer.cancel();
        assertEquals(-1, NetworkMonitor.wakeState);
        shadowOf(service.mediaPlayer).invokeCompletionListener();
        ShadowLooper.idleMainLooper();
        assertTrue(service.kwsEngine.active); // the wake word listens again
        monitor.play(server.url() + "/audio/baran.wav"); // a page found too late is not played
        assertNull(NetworkMonitor.audioPlayer);
    }

    // ---- 4. web search without a search verb ----

    @Test
    public void webWordsOpenTheFirstResultOrPlayTheNotFoundClip() throws Exception {
        assertEquals("آدرس رو بگو", qa.processCommand("سایت دیجی کالا"));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(server.url() + "/pages/digikala.html", shadowOf(app).getNextStartedActivity().getDataString());

        qa.processCommand("سایت ناشناس");
        await(() -> played.contains(clip(2131820634)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- 5. "save the previous song" ----

    @Test
    public void previousSongIsSavedToMusic() throws Exception {
        qa.musicHandler.networkMonitor.results.add("https://songs.example/audio/darya.wav");
        qa.processCommand("آهنگ قبلی رو ذخیره کن");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "darya.wav");
        await(saved::exists);
        assertEquals(844, saved.length());
    }
}
