/*
 * Reacts to the SMS switch on SettingsActivity: turning it on plays a voice clip through the
 * running assistant's callback and, once SEND_SMS is granted, shows four related rows and sets
 * MainNativeActivity.SMS_BEFORE and PER_SMS; turning it off hides the rows and clears both. Either
 * way the two static flags are then written to the given preferences.
 */
package app.listeners;

import core.PermissionChecker;
import app.navigation.StringDecoder;
import app.voice2.VoiceListener;

import app.voice.service.VoiceAssistantService;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.R;
import com.galrora.shinadriver.SettingsActivity;

public final class SmsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;
    public final View smsRowFirst;
    public final View smsRowSecond;
    public final View smsRowThird;
    public final View smsRowFourth;
    public final Switch smsSwitch;
    public final SharedPreferences preferences;

    public SmsSwitchListener(SettingsActivity activity, View smsRowFirst, View smsRowSecond, View smsRowThird,
                             View smsRowFourth, Switch smsSwitch, SharedPreferences preferences) {
        this.activity = activity;
        this.smsRowFirst = smsRowFirst;
        this.smsRowSecond = smsRowSecond;
        this.smsRowThird = smsRowThird;
        this.smsRowFourth = smsRowFourth;
        this.smsSwitch = smsSwitch;
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Changes made while the button is not pressed, such as a setChecked call from code, are
        // ignored.
        if (!compoundButton.isPressed()) {
            return;
        }

        if (isChecked) {
            VoiceListener myCallBack = VoiceAssistantService.myCallBack;
            // The clip is skipped when the assistant service holds no callback.
            if (myCallBack != null) myCallBack.playVoice(R.raw.sec2str0d, true, false);

            // Check SMS permission
            if (PermissionChecker.checkSelfPermission(activity.getBaseContext(),
                    Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                // Without SEND_SMS only the permission is requested, with code 1005; rows and
                // flags stay as they were, yet the preferences below are still rewritten with the
                // current flag values.
                PermissionChecker.requestPermissions(activity,
                        new String[]{Manifest.permission.SEND_SMS}, 1005);
            } else {
                // With the permission already granted, the four rows appear and both flags become
                // true.
                smsRowFirst.setVisibility(View.VISIBLE);
                smsRowSecond.setVisibility(View.VISIBLE);
                smsRowThird.setVisibility(View.VISIBLE);
                smsRowFourth.setVisibility(View.VISIBLE);
                MainNativeActivity.SMS_BEFORE = true;
                smsSwitch.setChecked(true);
                MainNativeActivity.PER_SMS = true;
            }
        } else {
            smsRowFirst.setVisibility(View.GONE);
            smsRowSecond.setVisibility(View.GONE);
            smsRowThird.setVisibility(View.GONE);
            smsRowFourth.setVisibility(View.GONE);
            MainNativeActivity.SMS_BEFORE = false;
            MainNativeActivity.PER_SMS = false;
        }

        // Two separate edits each apply one flag, each under a key returned by StringDecoder.
        preferences.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.PER_SMS).apply();
        preferences.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.SMS_BEFORE).apply();
    }
}
