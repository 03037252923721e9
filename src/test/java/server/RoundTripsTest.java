package server;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;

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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Navigation, chat, music, web search and Quran round trips against the stand-in server (issue 8). */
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
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        MainNativeActivity.UserID = "1001"; // the user of stubs/server/users.txt
        MainNativeActivity.Token = "standin-token-1001";
        MainNativeActivity.SAVE_MUSIC = false;
        VoiceCommandHandler.defaultText = "https://backend.example/"; // as MainNativeActivity sets it
        NetworkMonitor.wakeState = 0;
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

    /** Waits until the server has had count requests starting with start and the app's HTTP calls are done. */
    private void awaitRequests(String start, int count) throws InterruptedException {
        await(() -> server.log.stream().filter(s -> s.startsWith(start)).count() >= count
                && new r4.q_2().http.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    private String clip(int id) {
        return "android.resource://" + app.getPackageName() + "/" + id;
    }

    // ---- 1. navigation ----

    @Test
    public void placeGoesToNeshanAndItsLocationToGoogleNavigation() throws Exception {
        CommandProcessor.pendingAction = "GoTo";
        qa.processCommand("برو به برج میلاد");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent navigation = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("google.navigation:q=35.7448,51.3753"), navigation.getData());
        assertTrue((navigation.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(2, PermissionGuideActivity.closeShe);
        assertEquals("برو به برج میلاد", server.lastForm.get("Q"));

        // a place command naming a place neshan.php does not know: no navigation, nothing breaks
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.7);
        here.setLongitude(51.4);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        ShadowLooper.idleMainLooper();
        qa.processCommand("مسیریابی به بیمارستان میلاد در تهران");
        awaitRequests("POST /neshan.php", 2);
        assertEquals(Map.of("UserID", "1001", "Token", "standin-token-1001", "Q", "تهران بیمارستان میلاد",
                "lat", "35.7", "lng", "51.4"), server.lastForm);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(server.log.contains("POST /chat.php")); // the command is not passed on to the chat
    }

    // ---- 2. chat ----

    @Test
    public void questionGoesEncryptedToChatAndTheAnswerIsSpoken() throws Exception {
        qa.chatHandler.store = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
        ((Map<String, Object>) qa.chatHandler.extra).put("name", "Ali");
        assertEquals("باشه", qa.processCommand("پایتخت ایران کجاست"));
        awaitRequests("POST /chat.php", 1);
        assertEquals("1001", server.lastForm.get("UserID"));
        assertNotEquals("پایتخت ایران کجاست", server.lastForm.get("Q"));
        assertEquals("پایتخت ایران کجاست", server.lastQuestion);
        assertEquals(Arrays.asList("پایتخت ایران تهران است", "جمعیت آن حدود نه میلیون نفر است"), tts.said);
        Map<?, ?> data = (Map<?, ?>) qa.chatHandler.extra;
        assertEquals(data, new VoiceCommandHandler(service, service).extra); // kept in the preferences
        assertEquals("پایتخت ایران کجاست", data.get("lastQuestion"));
        assertEquals("Ali", data.get("name")); // the server read Data
        assertEquals("5", data.get("questions")); // and the four latest earlier questions in History
    }

    // ---- 3. music ----

    @Test
    public void musicRequestFetchesTheResultsPage() throws Exception {
        qa.processCommand("آهنگ باران از سیاوش رو پخش کن");
        NetworkMonitor monitor = qa.musicHandler.networkMonitor;
        Field timer = NetworkMonitor.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(monitor)).cancel(); // the 30 s music timeout: see the timeout test
        await(() -> server.log.contains("GET /html/?q=دانلود آهنگ باران سیاوش"));
        // The result selector is a hidden string (""), so jsoup refuses it: no result link is collected.
        Thread.sleep(100);
        assertTrue(monitor.urls.isEmpty());
    }

    @Test
    public void songStartsIsRecordedAndSavedAndAPlayerErrorTriesTheNextPage() throws Exception {
        NetworkMonitor monitor = qa.musicHandler.networkMonitor;
        for (String page : new String[]{"baran", "darya", "digikala"}) {
            monitor.addResult(server.url() + "/pages/" + page + ".html");
        }
        NetworkMonitor.wakeState = 1;
        MainNativeActivity.SAVE_MUSIC = true;
        String song = server.url() + "/audio/baran.wav";
        new DispatchTask(monitor, 9, song).run(); // as SearchTask hands on a page's audio link
        ShadowLooper.idleMainLooper(); // player events 3 (loaded) then 7 (playing)
        assertEquals(3, NetworkMonitor.wakeState);
        assertEquals(Arrays.asList(song), monitor.results);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "baran.wav");
        await(saved::exists);
        assertEquals(844, saved.length());

        monitor.play(server.url() + "/audio/gone.mp3"); // the server has no such file: player error
        await(() -> server.log.contains("GET /pages/darya.html"));
        assertEquals(2, monitor.urlIndex);
    }

    @Test
    public void musicTimeoutGivesUpOnlyWhenNoSongStarted() {
        NetworkMonitor monitor = qa.musicHandler.networkMonitor;
        NetworkMonitor.wakeState = 3;
        new TimerTaskDispatcher(5, monitor).run();
        assertEquals(3, NetworkMonitor.wakeState);
        assertFalse(played.contains(clip(R.raw.offlineawebp30589)));

        NetworkMonitor.wakeState = 1;
        new TimerTaskDispatcher(5, monitor).run();
        ShadowLooper.idleMainLooper();
        assertEquals(-1, NetworkMonitor.wakeState);
        assertEquals(clip(R.raw.offlineawebp30589), played.get(played.size() - 1));
        monitor.play(server.url() + "/audio/baran.wav"); // a page found too late is not played
        assertTrue(server.log.isEmpty());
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

    // ---- 5. Quran and "save the previous song" ----

    @Test
    public void quranUrlAndPreviousSongDownloadReachTheServer() throws Exception {
        assertEquals("شد", qa.processCommand("سوره بقره آیه 5"));
        assertTrue(server.log.contains("GET /audios/parhizgar/002005.mp3"));
        ShadowLooper.idleMainLooper();
        assertTrue(service.mediaPlayer.isPlaying());

        qa.musicHandler.networkMonitor.results.add("https://songs.example/audio/darya.wav");
        qa.processCommand("آهنگ قبلی رو ذخیره کن");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "darya.wav");
        await(saved::exists);
        assertTrue(server.log.contains("GET /audio/darya.wav"));
    }
}
