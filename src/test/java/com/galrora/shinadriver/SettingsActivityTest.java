package com.galrora.shinadriver;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.role.RoleManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.voice.service.VoiceAssistantService;
import search.TextNormalizer;
import testsupport.Harness;
import voice.VoiceMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static final int[] CALL_ROWS = {R.id.prefCallEx, R.id.prefLineEx, R.id.defaultLine, R.id.defaultLineEx};
    private static final int[] SMS_ROWS = {R.id.prefSmsEx, R.id.prefLineSms, R.id.defaultLineSms, R.id.defaultLineSms2};
    private SettingsActivity st;

    @Before
    public void reset() throws IllegalAccessException {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        for (Field f : MainNativeActivity.class.getFields()) { // the settings flags
            if (f.getType() == boolean.class) f.setBoolean(null, false);
        }
        MainNativeActivity.VERSION = "";
        MainNativeActivity.DEF_CALL = MainNativeActivity.DEF_SMS = 1;
        VoiceAssistantService.myCallBack = null;
        VoiceAssistantService.qaClass = null;
        VoiceAssistantService.contacts.clear();
        VoiceAssistantService.smsData.clear();
    }

    private void open() { st = Robolectric.buildActivity(SettingsActivity.class).setup().get(); }

    private static void grant(String... permissions) {
        for (String p : permissions) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + p);
    }

    private CompoundButton sw(int id) { return st.findViewById(id); }

    /** A user's press: the listeners act only on pressed buttons. */
    private void press(int id) {
        View v = st.findViewById(id);
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
    }

    private boolean stored() { return st.getSharedPreferences("", 0).getBoolean("", false); }

    private int asked() {
        ShadowActivity.PermissionsRequest r = shadowOf(st).getLastRequestedPermission();
        return r == null ? 0 : r.requestCode;
    }

    private void assertRows(int[] rows, int visibility) {
        for (int id : rows) assertEquals(visibility, st.findViewById(id).getVisibility());
    }

    private static DataSource clip(int res) {
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.galrora.shinadriver/" + res));
    }

    private static DataSource played(VoiceAssistantService service) { return shadowOf(service.mediaPlayer).getDataSource(); }

    private void result(int code, int grant) {
        st.onRequestPermissionsResult(code, new String[]{"p"}, new int[]{grant});
    }

    @Test
    public void openWithoutPermissionsShowsFlagsButPermissionSwitchesOff() {
        MainNativeActivity.VERSION = "1.0";
        MainNativeActivity.HEY_SHINA = MainNativeActivity.KWS_Best = true;
        MainNativeActivity.PER_CAMERA = MainNativeActivity.SMS_READER = true;
        MainNativeActivity.PER_CALL = MainNativeActivity.PER_SMS = MainNativeActivity.SMS_BEFORE = true;
        open();
        assertTrue(sw(R.id.hey_shina).isChecked() && sw(R.id.kws_best).isChecked());
        assertFalse(sw(R.id.asr_v2).isChecked() || sw(R.id.camera).isChecked() || sw(R.id.sms_reader).isChecked());
        assertFalse(sw(R.id.call).isChecked() || sw(R.id.sendsms).isChecked() || sw(R.id.smstoend).isChecked());
        assertFalse(MainNativeActivity.PER_CALL || MainNativeActivity.PER_SMS || MainNativeActivity.SMS_BEFORE);
        assertRows(CALL_ROWS, View.GONE);
        assertRows(SMS_ROWS, View.GONE);
        assertEquals(st.getString(R.string.updated), ((TextView) st.findViewById(R.id.version)).getText().toString());
        assertEquals(View.VISIBLE, st.findViewById(R.id.autoContact).getVisibility());
    }

    @Test
    public void openWithPermissionsShowsRows() {
        grant("CAMERA", "RECEIVE_SMS", "CALL_PHONE", "SEND_SMS", "READ_CONTACTS");
        MainNativeActivity.PER_CAMERA = MainNativeActivity.SMS_READER = MainNativeActivity.CALL_SPEAKER = true;
        MainNativeActivity.PER_CALL = MainNativeActivity.PER_SMS = MainNativeActivity.SMS_BEFORE = true;
        open();
        assertTrue(sw(R.id.camera).isChecked() && sw(R.id.sms_reader).isChecked() && sw(R.id.callSpeaker).isChecked());
        assertTrue(sw(R.id.call).isChecked() && sw(R.id.sendsms).isChecked() && sw(R.id.smstoend).isChecked());
        assertRows(CALL_ROWS, View.VISIBLE);
        assertRows(SMS_ROWS, View.VISIBLE);
        assertEquals(st.getString(R.string.update), ((TextView) st.findViewById(R.id.version)).getText().toString());
        assertEquals(View.GONE, st.findViewById(R.id.autoContact).getVisibility());
    }

    @Test
    public void plainSwitchesSetStoreAndPlay() {
        VoiceAssistantService service = Harness.startService();
        open();
        int[][] switches = {{R.id.hey_shina, R.raw.setting_hey_shina}, {R.id.answer_short, R.raw.setting_answer_short},
                {R.id.kws_best, R.raw.setting_kws_best}, {R.id.callSpeaker, R.raw.voice_call_speaker},
                {R.id.smstoend, R.raw.voice_sms_status}, {R.id.asr_v2, R.raw.voice_asr_v2_status},
                {R.id.asr_offline, R.raw.voice_asr_offline_status}};
        for (int[] s : switches) {
            VoiceAssistantService.voiceMode = VoiceMode.InASR;
            press(s[0]);
            assertTrue(stored());
            assertEquals(clip(s[1]), played(service));
        }
        assertTrue(MainNativeActivity.HEY_SHINA && MainNativeActivity.ANSWER_SHORT && MainNativeActivity.KWS_Best);
        assertTrue(MainNativeActivity.CALL_SPEAKER && MainNativeActivity.SMS_BEFORE && MainNativeActivity.ASR_V2);
        assertTrue(MainNativeActivity.ASR_OFFLINE);
        assertFalse(st.findViewById(R.id.asr_v2).isEnabled());
        assertEquals(VoiceMode.InKWS, VoiceAssistantService.voiceMode); // onChangeAsr went back to the wake word
        // set by code (not pressed): nothing changes
        sw(R.id.kws_best).setChecked(false);
        assertTrue(MainNativeActivity.KWS_Best);
    }

    @Test
    public void permissionSwitchesAskAndResultsFinish() {
        open();
        press(R.id.music);
        assertTrue(MainNativeActivity.SAVE_MUSIC);
        assertEquals(1001, asked());
        assertEquals("android.permission.READ_MEDIA_AUDIO", shadowOf(st).getLastRequestedPermission().requestedPermissions[0]);
        result(1001, -1);
        assertEquals(st.getString(R.string.permissionSetting), ShadowToast.getTextOfLatestToast());
        press(R.id.camera);
        assertEquals(2025, asked());
        assertFalse(MainNativeActivity.PER_CAMERA);
        result(2025, 0);
        assertTrue(MainNativeActivity.PER_CAMERA && stored());
        press(R.id.sms_reader);
        assertEquals(1007, asked());
        result(1007, 0);
        assertTrue(MainNativeActivity.SMS_READER && sw(R.id.sms_reader).isChecked());
        assertEquals(1006, asked());
        press(R.id.call);
        assertEquals(1008, asked());
        result(1008, -1);
        assertFalse(sw(R.id.call).isChecked());
        result(1008, 0);
        assertTrue(MainNativeActivity.PER_CALL);
        assertRows(CALL_ROWS, View.VISIBLE);
        press(R.id.sendsms);
        assertEquals(1005, asked());
        result(1005, 0);
        assertTrue(MainNativeActivity.PER_SMS && MainNativeActivity.SMS_BEFORE);
        assertRows(SMS_ROWS, View.VISIBLE);
        assertEquals(1006, asked());
    }

    @Test
    public void permissionSwitchesWithPermissionTakeEffect() {
        grant("CAMERA", "RECEIVE_SMS", "CALL_PHONE", "SEND_SMS", "READ_MEDIA_AUDIO");
        open();
        press(R.id.music);
        press(R.id.camera);
        press(R.id.call);
        press(R.id.sendsms);
        assertEquals(0, asked());
        assertTrue(MainNativeActivity.SAVE_MUSIC && MainNativeActivity.PER_CAMERA && MainNativeActivity.PER_CALL);
        assertTrue(MainNativeActivity.PER_SMS && sw(R.id.smstoend).isChecked());
        assertRows(CALL_ROWS, View.VISIBLE);
        assertRows(SMS_ROWS, View.VISIBLE);
        press(R.id.sms_reader);
        assertTrue(MainNativeActivity.SMS_READER);
        VoiceAssistantService.smsData.add("sms");
        press(R.id.sms_reader);
        assertFalse(MainNativeActivity.SMS_READER || stored());
        assertTrue(VoiceAssistantService.smsData.isEmpty());
        press(R.id.call);
        assertFalse(MainNativeActivity.PER_CALL);
        assertRows(CALL_ROWS, View.GONE);
    }

    @Test
    public void guessCallAsksForCallScreeningRole() {
        open();
        press(R.id.guessCall);
        assertTrue(MainNativeActivity.WHO_CALL);
        assertEquals(st.getString(R.string.active_msg_error2), ShadowToast.getTextOfLatestToast());
        shadowOf(st.getSystemService(RoleManager.class)).addAvailableRole(RoleManager.ROLE_CALL_SCREENING);
        press(R.id.guessCall);
        press(R.id.guessCall);
        assertEquals(201, shadowOf(st).getNextStartedActivityForResult().requestCode);
        st.onActivityResult(201, -1, null);
        assertEquals(st.getString(R.string.setDevicePermissionDone), ShadowToast.getTextOfLatestToast());
        st.onActivityResult(201, 0, null);
        assertEquals(st.getString(R.string.setDevicePermissionFailed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void defaultSimRadioButtonsSetAndStore() {
        open();
        assertTrue(sw(R.id.mobil2).isChecked() && sw(R.id.rb_line1_sms).isChecked());
        SharedPreferences prefs = st.getSharedPreferences("", 0);
        st.findViewById(R.id.mobil1).performClick();
        assertEquals(2, MainNativeActivity.DEF_CALL);
        assertEquals(2, prefs.getInt("", 0));
        st.findViewById(R.id.mobil2).performClick();
        assertEquals(1, MainNativeActivity.DEF_CALL);
        st.findViewById(R.id.rb_line2_sms).performClick();
        assertEquals(2, MainNativeActivity.DEF_SMS);
        st.findViewById(R.id.rb_line1_sms).performClick();
        assertEquals(1, MainNativeActivity.DEF_SMS);
        assertEquals(1, prefs.getInt("", 0));
    }

    @Test
    public void linksAndMenu() {
        VoiceAssistantService service = Harness.startService();
        open();
        Object[][] links = {{R.id.sign, "https://api.whatsapp.com/send?phone=15555550100"},
                {R.id.licence, "https://app.example/regulations/"}, {R.id.menuMode, "https://t.me/example_team"},
                {R.id.menuHide, "https://instagram.com/example.app"}, {R.id.menuHelp, "https://eitaa.com/example_team"}};
        for (Object[] link : links) {
            st.findViewById((Integer) link[0]).performClick();
            Intent view = shadowOf(st).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[1], view.getDataString());
        }
        st.findViewById(R.id.sign1).performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(st).getNextStartedActivity().getAction());
        st.findViewById(R.id.regYar).performLongClick();
        assertEquals("https://app.example/", shadowOf(st).getNextStartedActivity().getDataString());
        for (int id : new int[]{R.id.musicSearch, R.id.defPer}) {
            st.findViewById(id).performClick();
            assertEquals(EdA.class.getName(), shadowOf(st).getNextStartedActivity().getComponent().getClassName());
        }
        st.findViewById(R.id.autoContact).performClick();
        assertEquals(1006, asked());
        st.findViewById(R.id.version).performClick();
        st.findViewById(R.id.settingUpdate).performClick();
        DownloadManager dm = st.getSystemService(DownloadManager.class);
        assertEquals(2, shadowOf(dm).getRequestCount());
        assertEquals("https://app.example/app/Assistant.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
        MainNativeActivity.VERSION = "1.0";
        st.findViewById(R.id.version).performClick();
        assertEquals(2, shadowOf(dm).getRequestCount());
        st.findViewById(R.id.new_version).performClick();
        assertEquals(clip(R.raw.do_you_need_help), played(service));
        service.mediaPlayer = null;
        st.findViewById(R.id.regYar).performClick();
        assertEquals(clip(R.raw.do_you_need_help), played(service));
        st.findViewById(R.id.exit1).performClick();
        assertTrue(st.isFinishing());
    }

    @Test
    public void contactsLoadOnceThenTheAddedEntries() throws InterruptedException {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList("contact_id", "data1", "display_name"));
        cursor.setResults(new Object[][]{{7, "0911", "Ali"}, {8, "0912", "Sara"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cursor);
        VoiceAssistantService.contacts.add(new TextNormalizer(7, "Ali", "0911"));
        open();
        result(1006, 0);
        for (int i = 0; i < 100 && VoiceAssistantService.contacts.size() == 1; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(12, VoiceAssistantService.contacts.size());
        assertEquals(8, VoiceAssistantService.contacts.get(1).kind);
        assertEquals("Sara", VoiceAssistantService.contacts.get(1).text);
        assertEquals("0912", VoiceAssistantService.contacts.get(1).label);
        assertTrue(cursor.isClosed());
    }

    @Test
    public void contactsDeniedTwiceOpensAppSettings() {
        open();
        result(1006, -1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog.findViewById(R.id.ms));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(st).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(st.getPackageName(), settings.getData().getSchemeSpecificPart());
    }

    @Test
    public void openXiaomiPermissionsStartsAppDetails() {
        open();
        st.openXiaomiPermissions();
        Intent settings = shadowOf(st).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(st.getPackageName(), settings.getDataString());
    }
}
