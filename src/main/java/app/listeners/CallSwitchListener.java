/*
 * Handles the settings switch that turns phone-call handling on or off. Turning it on plays a
 * spoken prompt. It then either requests CALL_PHONE or, if that permission is already granted,
 * shows four dependent rows and sets the static MainNativeActivity.PER_CALL flag. Turning it off
 * hides the rows and clears both PER_CALL and CALL_SPEAKER. After either branch both static flags
 * are written to the SharedPreferences given at construction, so the stored values always match
 * the flags at that moment.
 */
package app.listeners;

import app.navigation.StringDecoder;
import core.PermissionChecker;

import app.voice.service.VoiceAssistantService;

import app.voice2.VoiceListener;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;

import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.R;
import com.galrora.shinadriver.SettingsActivity;

public final class CallSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final View firstRow;
    public final View secondRow;
    public final View thirdRow;
    public final View fourthRow;
    public final SharedPreferences preferences;
    public final SettingsActivity activity;

    public CallSwitchListener(
            SettingsActivity activity,
            View firstRow,
            View secondRow,
            View thirdRow,
            View fourthRow,
            SharedPreferences preferences
    ) {
        this.activity = activity;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only user taps count: when the checked state is changed from code, isPressed() is false
        // and nothing is changed or saved.
        if (!compoundButton.isPressed()) {
            return;
        }
        View fourthRow = this.fourthRow;
        View thirdRow = this.thirdRow;
        View secondRow = this.secondRow;
        View firstRow = this.firstRow;
        if (isChecked) {
            VoiceListener voiceListener = VoiceAssistantService.myCallBack;
            if (voiceListener != null) {
                voiceListener.playVoice(R.raw.get_permission_call, true, false);
            }
            SettingsActivity appSettingActivity = this.activity;
            // While the permission is missing, only request code 1008 is sent to the activity; the
            // rows keep their current visibility and PER_CALL keeps its old value.
            if (PermissionChecker.checkSelfPermission(appSettingActivity.getBaseContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                PermissionChecker.requestPermissions(appSettingActivity, new String[]{"android.permission.CALL_PHONE"}, 1008);
            } else {
                firstRow.setVisibility(View.VISIBLE);
                secondRow.setVisibility(View.VISIBLE);
                thirdRow.setVisibility(View.VISIBLE);
                fourthRow.setVisibility(View.VISIBLE);
                MainNativeActivity.PER_CALL = true;
            }
        } else {
            firstRow.setVisibility(View.GONE);
            secondRow.setVisibility(View.GONE);
            thirdRow.setVisibility(View.GONE);
            fourthRow.setVisibility(View.GONE);
            // Turning calls off also switches off the speaker option, because CALL_SPEAKER is
            // forced false together with PER_CALL.
            MainNativeActivity.CALL_SPEAKER = false;
            MainNativeActivity.PER_CALL = false;
        }
        // Both flags are saved after every user toggle, including the permission-request path,
        // where PER_CALL still holds its previous value.
        SharedPreferences preferences = this.preferences;
        preferences.edit().putBoolean(
                StringDecoder.decryptAes(""),
                MainNativeActivity.PER_CALL
        ).apply();
        preferences.edit().putBoolean(
                StringDecoder.decryptAes(""),
                MainNativeActivity.CALL_SPEAKER
        ).apply();
    }
}
