package app.listeners;

import app.compat.PermissionChecker;
import app.navigation.StringDecoder;
import app.voice2.VoiceListener;

import S.HO.OF.ss;

import android.Manifest;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.galrora.shinadriver.MnA;
import com.galrora.shinadriver.R;
import com.galrora.shinadriver.st;

public final class SmsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final st activity;
    public final View smsRowFirst;
    public final View smsRowSecond;
    public final View smsRowThird;
    public final View smsRowFourth;
    public final Switch smsSwitch;
    public final SharedPreferences preferences;

    public SmsSwitchListener(st activity, View smsRowFirst, View smsRowSecond, View smsRowThird,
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
        if (!compoundButton.isPressed()) {
            return;
        }

        if (isChecked) {
            VoiceListener myCallBack = ss.myCallBack;
            if (myCallBack != null) myCallBack.playVoice(R.raw.sec2str0d, true, false);

            // Check SMS permission
            if (PermissionChecker.checkPermission(activity.getBaseContext(),
                    Manifest.permission.SEND_SMS) != 0) {
                PermissionChecker.requestPermission(activity,
                        new String[]{Manifest.permission.SEND_SMS}, 1005);
            } else {
                smsRowFirst.setVisibility(View.VISIBLE);
                smsRowSecond.setVisibility(View.VISIBLE);
                smsRowThird.setVisibility(View.VISIBLE);
                smsRowFourth.setVisibility(View.VISIBLE);
                MnA.SMS_BEFORE = true;
                smsSwitch.setChecked(true);
                MnA.PER_SMS = true;
            }
        } else {
            smsRowFirst.setVisibility(View.GONE);
            smsRowSecond.setVisibility(View.GONE);
            smsRowThird.setVisibility(View.GONE);
            smsRowFourth.setVisibility(View.GONE);
            MnA.SMS_BEFORE = false;
            MnA.PER_SMS = false;
        }

        preferences.edit().putBoolean(StringDecoder.decryptAes(""), MnA.PER_SMS).apply();
        preferences.edit().putBoolean(StringDecoder.decryptAes(""), MnA.SMS_BEFORE).apply();
    }
}
