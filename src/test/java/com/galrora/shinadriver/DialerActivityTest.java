package com.galrora.shinadriver;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.listeners.ActionClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialerActivityTest {
    private static final String CALL = "android.permission.CALL_PHONE";
    private ActivityController<DialerActivity> controller;
    private DialerActivity dialer;

    @Before
    public void open() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        controller = Robolectric.buildActivity(DialerActivity.class).setup();
        dialer = controller.get();
    }

    private static DataSource clip(int res) {
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.galrora.shinadriver/" + res));
    }

    private void click(int id) {
        dialer.findViewById(id).performClick();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String nextAction() {
        return shadowOf(dialer).getNextStartedActivity().getAction();
    }

    @Test
    public void opensAndPlaysTheGuide() {
        assertNotNull(dialer.findViewById(R.id.btn_clean_all));
        assertEquals(clip(R.raw.guide_dial), shadowOf(dialer.voicePlayer).getDataSource());
        assertTrue(dialer.voicePlayer.isPlaying());
    }

    @Test
    public void buttonsAsWired() {
        // btn_call ends the process (System.exit): only its wiring is read
        assertEquals(0, ((ActionClickListener) shadowOf((View) dialer.findViewById(R.id.btn_call)).getOnClickListener()).kind);
        click(R.id.btn_cancel);
        assertEquals("https://www.dl3.app.example/videos/install.mp4", vp.videoUrl);
        assertEquals(vp.class.getName(), shadowOf(dialer).getNextStartedActivity().getComponent().getClassName());
        click(R.id.btn_phone_book);
        Intent faq = shadowOf(dialer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals("https://www.app.example/faq", faq.getDataString());
        click(R.id.btn_fullscreen);
        assertNull(dialer.voicePlayer);
        assertEquals(LoA.class.getName(), shadowOf(dialer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialer.isFinishing());
    }

    @Test
    public void cleanAllCallsWithPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL);
        click(R.id.btn_clean_all);
        assertEquals(Intent.ACTION_CALL, nextAction());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cleanAllWithoutPermissionAsksThenRequests() {
        click(R.id.btn_clean_all);
        assertEquals(clip(R.raw.ax_permission_req), shadowOf(dialer.voicePlayer).getDataSource());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog.findViewById(R.id.ms));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(101, shadowOf(dialer).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{CALL}, shadowOf(dialer).getLastRequestedPermission().requestedPermissions);
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cleanAllWithRationaleShowsExplanation() {
        shadowOf(dialer.getPackageManager()).setShouldShowRequestPermissionRationale(CALL, true);
        dialer.getSharedPreferences("", 0).edit().putInt("", 1).commit();
        click(R.id.btn_clean_all);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ms));
    }

    @Test
    public void cleanAllAfterStoredRefusalOpensAppSettings() {
        dialer.onRequestPermissionsResult(101, new String[]{CALL}, new int[]{-1});
        assertEquals(1, dialer.getSharedPreferences("", 0).getInt("", 0));
        assertNotNull(ShadowToast.getLatestToast());
        click(R.id.btn_clean_all);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog.findViewById(R.id.alertTitle));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(dialer).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(dialer.getPackageName(), settings.getData().getSchemeSpecificPart());
    }

    @Test
    public void grantedResultCallsAndPauseStopsVoice() {
        dialer.onRequestPermissionsResult(101, new String[]{CALL}, new int[]{0});
        assertEquals(Intent.ACTION_CALL, nextAction());
        assertNull(ShadowToast.getLatestToast());
        controller.pause();
        assertNull(dialer.voicePlayer);
    }
}
