package app.voice3;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import app.handlers.TextBuffer;
import app.voice.VoiceCommandHandler;
import app.voice.service.VoiceAssistantService;
import app.voice2.VoiceListener;
import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.PermissionGuideActivity;
import com.galrora.shinadriver.tts.BoundTtsService;
import music.NetworkMonitor;
import search.TextNormalizer;
import server.Hosts;
import testsupport.Harness;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CommandProcessor as VoiceAssistantService builds it: each utterance reaches its feature. */
@RunWith(RobolectricTestRunner.class)
public class CommandProcessorTest {

    private static final String QURAN = "https://wiki.ahlolbait.com/audios/";
    private static final String SIGN = "\n'ارسال شده با هوش مصنوعی شینا'";
    private static final int[] OK = {2131820638, 2131820639, 2131820640, 2131820641, 2131820642};
    private static final int[] NOT_FOUND = {2131820656, 2131820657, 2131820658, 2131820659};

    private Application app;
    private VoiceAssistantService svc;
    private CommandProcessor cp;
    private final List<String> spoken = new ArrayList<>();
    private final List<String> callbacks = new ArrayList<>();

    @BeforeClass
    public static void loopbackOnly() {
        // The requests some routes start (music search, place search, chat) go to a closed local port.
        System.setProperty(Hosts.PROPERTY, "http://127.0.0.1:9");
    }

    @AfterClass
    public static void hostsAsWritten() {
        System.clearProperty(Hosts.PROPERTY);
    }

    @Before
    public void setUp() {
        CommandProcessor.pendingAction = "";
        TextBuffer.pendingText = "";
        MainNativeActivity.DEF_CALL = 1;
        PermissionGuideActivity.closeShe = 0;
        PermissionGuideActivity.webpNum = 0;
        NetworkMonitor.wakeState = 0;
        VoiceAssistantService.contacts.clear();
        VoiceAssistantService.contacts.add(new TextNormalizer(0, "علی رضایی", "09121234567"));
        VoiceAssistantService.contacts.add(new TextNormalizer(0, "مریم", "09351112233"));
        VoiceAssistantService.contacts.add(new TextNormalizer(0, "پلیس", "110"));
        VoiceAssistantService.contacts.add(new TextNormalizer(0, "ترانه", "09131112233"));
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(22).setSimSlotIndex(1).buildSubscriptionInfo());
        VoiceCommandHandler.defaultText = "https://backend.example/"; // as MainNativeActivity sets it
        svc = Harness.startService();
        cp = VoiceAssistantService.qaClass;
        svc.ttsService = new BoundTtsService() {
            @Override
            public boolean speak(String text) {
                spoken.add(text);
                return true;
            }

            @Override
            public void stop() {
            }
        };
        VoiceAssistantService.myCallBack = (VoiceListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {VoiceListener.class}, (p, m, a) -> {
                    callbacks.add(m.getName() + (a == null ? "" : a[0]));
                    return m.invoke(svc, a);
                });
    }

    @After
    public void stopMusicTimeout() throws Exception {
        // a music search leaves its 30 s give-up timer running: stop it before other tests run
        Field timer = NetworkMonitor.class.getDeclaredField("timer");
        timer.setAccessible(true);
        Timer running = (Timer) timer.get(cp.musicHandler.networkMonitor);
        if (running != null) {
            running.cancel();
        }
    }

    private void assertClip(int... ids) {
        DataSource played = shadowOf(svc.mediaPlayer).getDataSource();
        assertTrue(IntStream.of(ids).anyMatch(id -> played.equals(DataSource.toDataSource(app,
                Uri.parse("android.resource://com.galrora.shinadriver/" + id)))));
    }

    private void assertStream(String url) {
        assertEquals(DataSource.toDataSource(url), shadowOf(svc.mediaPlayer).getDataSource());
    }

    /** Asserts the next started activity calls number on SIM slot sim. */
    private void assertDialled(String number, int sim) {
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
        assertEquals(sim, call.getIntExtra("simSlot", -1));
        assertEquals(2, PermissionGuideActivity.closeShe);
        assertEquals("", CommandProcessor.pendingAction);
    }

    /** The last SMS sent from the SIM with subscription id sub. */
    private ShadowSmsManager.TextSmsParams lastSms(int sub) {
        return shadowOf(svc.getSystemService(SmsManager.class).createForSubscriptionId(sub))
                .getLastSentTextMessageParams();
    }

    private void offline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    // ---- jobs ----

    @Test
    public void latinTextOpensTheConfiguredPage() {
        assertEquals("باشه", cp.processCommand("play something"));
        assertClip(2131820552);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(app.getString(0x7F120117), view.getDataString());
        // with a common Persian word it is a Persian request
        assertEquals("الان دنبالش میگردم", cp.processCommand("یه آهنگ از eminem پخش کن"));
    }

    @Test
    public void cancelLeavesNoTextOrRecipientBehind() {
        cp.processCommand("پیام بده به مریم");
        cp.processCommand("دیر میرسم");
        assertEquals("باشه", cp.processCommand("منصرف شدم"));
        assertEquals("", CommandProcessor.pendingAction);
        assertEquals("", TextBuffer.pendingText);
        assertClip(OK);
        assertEquals("نام مخاطب خود را بگویید", cp.processCommand("پیام بده با سیم یک"));
        assertEquals("متن پیام خود را بگوئید", cp.processCommand("علی رضایی")); // the recipient, not the text
        assertEquals("09121234567", cp.callHandler.selectedContact.label);
    }

    @Test
    public void pendingAnswersGoToTheirStep() {
        CommandProcessor.pendingAction = "GoTo";
        assertEquals("", cp.processCommand("میدان آزادی"));
        assertEquals(1, PermissionGuideActivity.webpNum);
        assertClip(OK);
        CommandProcessor.pendingAction = "Call";
        assertEquals("تماس", cp.processCommand("مریم"));
        assertDialled("09351112233", 0);
    }

    @Test
    public void theAssistantsNameGetsItsReply() {
        cp.processCommand("شینا");
        assertClip(2131820693);
        cp.processCommand("شینا شینا");
        assertClip(2131820695);
        cp.processCommand("شینا عزیزم");
        assertClip(2131820692);
        assertEquals("", cp.processCommand("سلام شینا"));
        assertClip(2131820688);
    }

    @Test
    public void quranRequests() {
        assertEquals("شد", cp.processCommand("سوره بقره آیه 5"));
        assertStream(QURAN + "parhizgar/002005.mp3");
        cp.processCommand("پخش آیه دوازده سوره یس");
        assertStream(QURAN + "parhizgar/036012.mp3");
        cp.processCommand("سوره آل عمران");
        assertStream(QURAN + "full/003.mp3");
        cp.processCommand("معنی آیه 7 سوره حمد");
        assertStream(QURAN + "makarem/001007.mp3");
        assertEquals("شد", cp.processCommand("ترجمه سوره بقره"));
        assertEquals("شد", cp.processCommand("سوره بقره با صدای عبدالباسط"));
        assertEquals(List.of("قادر به پخش کامل معنی سوره نیستم", "دسترسی به قاریان مختلف ندارم"), spoken);
        assertEquals("شد", cp.processCommand("قرآن"));
        DataSource random = shadowOf(svc.mediaPlayer).getDataSource();
        assertTrue(IntStream.rangeClosed(1, 114).anyMatch(n -> random.equals(
                DataSource.toDataSource(QURAN + "full/" + String.format("%03d", n) + ".mp3"))));
        offline();
        assertEquals("باشه", cp.processCommand("سوره فلانی"));
        assertClip(2131820746);
    }

    @Test
    public void musicRequests() throws Exception {
        assertEquals("الان دنبالش میگردم", cp.processCommand("یه آهنگ جدید پخش کن"));
        assertClip(2131820736, 2131820737, 2131820738);
        assertEquals(1, NetworkMonitor.wakeState);
        assertEquals("موسیقی خاصی مدنظرتونه یا به صلیقه خودم بزارم", cp.processCommand("یه آهنگ بزار"));
        assertEquals("Music", CommandProcessor.pendingAction);
        assertEquals("یه آهنگ بزار", cp.musicHandler.lastQuery);
        assertClip(2131820621, 2131820622, 2131820623);
        NetworkMonitor.wakeState = 0;
        assertEquals("الان دنبالش میگردم", cp.processCommand("به سلیقه خودت"));
        assertEquals(1, NetworkMonitor.wakeState);
        assertEquals("", CommandProcessor.pendingAction); // the answer ends the question
        assertTrue(cp.processCommand("ساعت چنده").startsWith("ساعت "));
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        dir.mkdirs();
        assertTrue(new File(dir, "song.mp3").createNewFile());
        cp.musicHandler.networkMonitor.results.add("https://music.example/a/song.mp3");
        assertEquals("الان دنبالش میگردم", cp.processCommand("آهنگ قبلی رو ذخیره کن"));
        assertClip(2131820638);
        assertEquals(1, dir.list().length);
    }

    @Test
    public void calls() {
        cp.processCommand("شینا");
        assertEquals("تماس", cp.processCommand("به علی رضایی زنگ بزن"));
        assertDialled("09121234567", 0);
        assertNull(svc.mediaPlayer); // onCalling: nothing speaks
        assertEquals("داره زنگ میزنه", cp.processCommand("زنگ بزن به مریم"));
        assertDialled("09351112233", 0);
        // starts with به: after dialling nothing else runs
        assertEquals("داره زنگ میزنه", cp.processCommand("به مریم زنگ میزنی"));
        assertDialled("09351112233", 0);
        assertEquals("داره زنگ میزنه", cp.processCommand("زنگ بزن به 0912 123 4567"));
        assertDialled("09121234567", 0);
        cp.processCommand("زنگ بزن به پلیس");
        assertDialled("110", 0);
        assertEquals(List.of("switchToVosk3"), callbacks);
        assertEquals("مخاطب پیدا نشد لطفا دوباره بگو", cp.processCommand("به حسن زنگ بزن"));
        assertEquals("Call", CommandProcessor.pendingAction);
        assertClip(NOT_FOUND);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void smsFlows() {
        assertEquals("ارسال شد", cp.processCommand("به علی رضایی پیام بده سلام خوبی"));
        assertEquals("09121234567", lastSms(11).getDestinationAddress());
        assertEquals("سلام خوبی " + SIGN, lastSms(11).getText());
        // name without words: the text is asked for, then confirmed
        assertEquals("متن پیام خود را بگوئید", cp.processCommand("به علی رضایی پیام بده"));
        assertEquals("SMSText", CommandProcessor.pendingAction);
        cp.processCommand("دیر میرسم");
        assertEquals("NowSend", CommandProcessor.pendingAction);
        assertEquals("ارسال شد", cp.processCommand("آره بفرست"));
        assertEquals("دیر میرسم" + SIGN, lastSms(11).getText());
        // keyword form
        assertEquals("متن پیام خود را بگوئید", cp.processCommand("پیام بده به مریم"));
        assertEquals("09351112233", cp.callHandler.selectedContact.label);
        // no recipient, then an unknown one
        CommandProcessor.pendingAction = "";
        assertEquals("نام مخاطب خود را بگویید", cp.processCommand("یه پیام بفرست"));
        assertEquals("SendSMS", CommandProcessor.pendingAction);
        assertClip(2131820705, 2131820706, 2131820707);
        assertEquals("مخاطب پیدا نشد لطفا دوباره بگو", cp.processCommand("حسن"));
        assertEquals("SendSMS", CommandProcessor.pendingAction);
        assertEquals("متن پیام خود را بگوئید", cp.processCommand("مریم"));
        assertEquals("SMSText", CommandProcessor.pendingAction);
    }

    @Test
    public void laterHandlersInOrder() {
        // info and fallback both claim this one; info is asked first
        assertTrue(cp.processCommand("سلام ساعت چنده").startsWith("ساعت "));
        assertEquals("سلام، در خدمتم", cp.processCommand("سلام خوبی"));
        assertEquals(2, spoken.size());
        // a navigation phrase is claimed before everything else
        cp.processCommand("مسیریابی کن");
        assertEquals("GoTo", CommandProcessor.pendingAction);
        CommandProcessor.pendingAction = "";
        // nobody claims it: the chat service, with the question kept in its history
        assertEquals("باشه", cp.processCommand("یک سوال دارم"));
        assertEquals(List.of("یک سوال دارم"), cp.chatHandler.store);
        offline();
        assertEquals("باشه", cp.processCommand("یک سوال دیگر"));
        assertClip(2131820746);
        assertEquals(1, ((List<?>) cp.chatHandler.store).size());
    }

    // ---- routing rules ----

    @Test
    public void earlyChecksComeFirst() {
        // Latin text answering an open prompt is not redirected
        cp.callHandler.selectedContact = VoiceAssistantService.contacts.get(1);
        CommandProcessor.pendingAction = "SMSText";
        cp.processCommand("ok");
        assertEquals("NowSend", CommandProcessor.pendingAction);
        assertNull(shadowOf(app).getNextStartedActivity());
        // the pending step beats the name reply (cancel beating it: cancelLeavesNoTextOrRecipientBehind)
        CommandProcessor.pendingAction = "Call";
        assertEquals("مخاطب پیدا نشد لطفا دوباره بگو", cp.processCommand("شینا"));
        assertEquals("Call", CommandProcessor.pendingAction);
        // a music word without a play verb goes on to the calls
        CommandProcessor.pendingAction = "";
        assertEquals("داره زنگ میزنه", cp.processCommand("زنگ بزن به ترانه"));
    }

    @Test
    public void simChoice() {
        MainNativeActivity.DEF_CALL = 2;
        cp.processCommand("به مریم زنگ بزن");
        assertDialled("09351112233", 1);
        // a SIM phrase asks for the name and the choice holds for the answer
        assertEquals("نام مخاطب خود را بگویید", cp.processCommand("یه زنگ بزن با سیم یک"));
        assertEquals("Call", CommandProcessor.pendingAction);
        cp.processCommand("مریم");
        assertDialled("09351112233", 0);
        // the next request starts from the setting again
        cp.processCommand("به مریم زنگ بزن");
        assertDialled("09351112233", 1);
        cp.processCommand("یه تماس بگیر با سیم دو");
        cp.processCommand("۰۹۱۲۱۲۳۴۵۶۷");
        assertDialled("09121234567", 1);
        // a message from SIM 2: the recipient, the text, then the confirmation
        cp.processCommand("یه پیام بده با سیم دو");
        assertEquals("متن پیام خود را بگوئید", cp.processCommand("مریم"));
        cp.processCommand("سلام");
        cp.processCommand("بله");
        assertEquals("09351112233", lastSms(22).getDestinationAddress());
        assertNull(lastSms(11));
        // a number in Persian digits is dialled, not taken for a SIM 1 phrase
        MainNativeActivity.DEF_CALL = 1;
        assertEquals("داره زنگ میزنه", cp.processCommand("زنگ بزن به ۰۹۱۲۱۲۳۴۵۶۷"));
        assertDialled("09121234567", 0);
    }
}
