package app.voice;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;

import app.navigation.NavHelper;
import app.navigation.StringDecoder;
import app.voice.service.VoiceAssistantService;
import app.voice3.CommandProcessor;
import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.PermissionGuideActivity;
import com.galrora.shinadriver.R;
import com.galrora.shinadriver.tts.BoundTtsService;
import testsupport.Harness;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The handlers behind CommandProcessor (navigation, apps, torch, assistant on/off, web search, chat). */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

    /** A TTS service that records what it is asked to say. */
    static class Tts extends BoundTtsService {
        final List<String> said = new ArrayList<>();

        @Override
        public boolean speak(String text) {
            return said.add(text);
        }

        @Override
        public boolean speakAll(List<String> texts) {
            return said.addAll(texts);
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
        MainNativeActivity.UserID = "42";
        MainNativeActivity.Token = "tok";
        VoiceCommandHandler.defaultText = "https://backend.example/"; // as MainNativeActivity sets it
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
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

    /**
     * Runs send while the one request slot of the stand-ins' OkHttp client is taken by a call the
     * quiet loopback socket never answers, so the request send enqueues stays queued; returns it.
     */
    private static Request held(Runnable send) throws Exception {
        OkHttpClient http = new r4.q_2().http;
        Dispatcher dispatcher = http.dispatcher();
        int max = dispatcher.getMaxRequests();
        try (ServerSocket quiet = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            dispatcher.setMaxRequests(1);
            http.newCall(new Request.Builder().url("http://" + InetAddress.getLoopbackAddress().getHostAddress()
                    + ":" + quiet.getLocalPort()).build()).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                        }
                    });
            send.run();
            List<Call> queued = dispatcher.queuedCalls();
            return queued.isEmpty() ? null : queued.get(queued.size() - 1).request();
        } finally {
            dispatcher.cancelAll();
            for (int i = 0; i < 200 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
            dispatcher.setMaxRequests(max);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String field(Request request, String name) throws IOException {
        Buffer body = new Buffer();
        request.body().writeTo(body);
        for (String pair : body.readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return null;
    }

    private static Response reply(String json) {
        return new Response.Builder().request(new Request.Builder().url("https://backend.example/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    private static String decrypt(String token, String value) throws Exception {
        byte[] data = Base64.getDecoder().decode(value);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8)), "AES"),
                new IvParameterSpec(data, 0, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }

    // ---- 1. navigation ----

    @Test
    public void gotoAsksWhereOrAskForAddressOrDeclines() {
        NavHelper nav = qa.gotoHandler;
        assertEquals("Okey", nav.handleVoiceCommand("منو ببر"));
        assertEquals("GoTo", CommandProcessor.pendingAction);
        assertEquals(Collections.singletonList("کجا میخوای بری بگو تا برات رو نقشه بیارم"), tts.said);

        CommandProcessor.pendingAction = "";
        assertEquals("آدرس رو بگو", nav.handleVoiceCommand("من یه آدرس دارم"));
        assertEquals("GoTo", CommandProcessor.pendingAction);
        assertTrue(lastPlayed(2131820544, 2131820545, 2131820546, 2131820547));

        assertEquals("", nav.handleVoiceCommand("امروز هوا خوبه"));
        goOffline();
        assertEquals(" ", nav.handleVoiceCommand("من یه آدرس دارم"));
        assertTrue(lastPlayed(2131820627));
    }

    @Test
    public void placeCommandPostsItsQueryToNeshan() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.7);
        here.setLongitude(51.4);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        ShadowLooper.idleMainLooper();
        String[] answer = new String[1];
        Request request = held(() -> answer[0] = qa.gotoHandler.handleVoiceCommand("مسیریابی به بیمارستان میلاد در تهران"));
        assertNotNull(request);
        assertEquals("https://backend.example/neshan.php", request.url().toString());
        assertEquals("POST", request.method());
        assertEquals("42", field(request, "UserID"));
        assertEquals("tok", field(request, "Token"));
        assertEquals("تهران بیمارستان میلاد", field(request, "Q"));
        assertEquals("35.7", field(request, "lat"));
        assertEquals("51.4", field(request, "lng"));
        // the command is handled here: the router must not pass it on to the other handlers (chat)
        assertFalse(answer[0].isEmpty());
    }

    @Test
    public void neshanReplyStartsGoogleNavigation() throws Exception {
        A0.d_2 callback = new A0.d_2(qa.gotoHandler, 12, "q");
        callback.onResponse(null, reply("{}"));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        callback.onResponse(null, reply("{\"location\":{\"x\":\"51.4\",\"y\":\"35.7\"}}"));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("google.navigation:q=35.7,51.4"), started.getData());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(2, PermissionGuideActivity.closeShe);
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
    public void assistantOnOpensTheScreenAndOffClosesItAfterTheClip() {
        assertEquals("Yes", qa.answerHandler.processCommand("شینا رو روشن کن"));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), home.getComponent().getClassName());

        PermissionGuideActivity screen = Robolectric.buildActivity(PermissionGuideActivity.class).get();
        VoiceAssistantService.saActivity = screen;
        assertEquals("baze", qa.answerHandler.processCommand("شینا رو روشن کن"));
        assertNull(shadowOf(app).getNextStartedActivity());

        assertEquals("باشه", qa.answerHandler.processCommand("شینا رو خاموش کن"));
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the clip completes
        assertTrue(screen.isFinishing());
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

    @Test
    public void webWordsWithoutSearchVerbGoToRouteResolver() throws Exception {
        List<URI> asked = Collections.synchronizedList(new ArrayList<>());
        ProxySelector system = ProxySelector.getDefault();
        int closed;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = s.getLocalPort();
        }
        final SocketAddress nowhere = new InetSocketAddress(InetAddress.getLoopbackAddress(), closed);
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                return Arrays.asList(new Proxy(Proxy.Type.HTTP, nowhere));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            assertEquals("آدرس رو بگو", qa.searchHandler.processCommand("سایت دیجی کالا"));
            for (int i = 0; i < 200 && asked.isEmpty(); i++) {
                Thread.sleep(10);
            }
        } finally {
            ProxySelector.setDefault(system);
        }
        assertEquals("html.duckduckgo.com", asked.get(0).getHost());
        assertEquals("q= دیجی کالا", asked.get(0).getQuery().replace('+', ' '));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- 6. chat ----

    @Test
    public void chatPostsTheEncryptedQuestionOrPlaysOfflineClip() throws Exception {
        qa.chatHandler.store = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
        ((HashMap<String, Object>) qa.chatHandler.extra).put("name", "Ali");
        Request request = held(() -> assertEquals("باشه", qa.processCommand("چرا آسمان آبی است")));
        assertNotNull(request);
        assertEquals("https://backend.example/chat.php", request.url().toString());
        assertEquals("42", field(request, "UserID"));
        assertEquals("چرا آسمان آبی است", decrypt("tok", field(request, "Q")));
        assertEquals("{\"name\":\"Ali\"}", decrypt("tok", field(request, "Data")));
        assertEquals("[\"b\",\"c\",\"d\",\"e\"]", decrypt("tok", field(request, "History")));

        goOffline();
        assertNull(held(() -> qa.processCommand("چرا آسمان آبی است")));
        assertTrue(lastPlayed(2131820746));
    }

    @Test
    public void chatReplyIsSpokenAndItsDataKept() throws Exception {
        new StringDecoder(9, qa.chatHandler).onResponse(null,
                reply("{\"answer\":\"سلام. خوبم، ممنون\",\"data\":{\"city\":\"تهران\"}}"));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("سلام", "خوبم، ممنون"), tts.said);
        assertEquals("تهران", ((Map<?, ?>) qa.chatHandler.extra).get("city"));
        assertEquals("تهران", ((Map<?, ?>) new VoiceCommandHandler(service, service).extra).get("city"));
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
