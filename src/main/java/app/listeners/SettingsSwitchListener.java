package app.listeners;

import app.navigation.StringDecoder;

import S.HO.OF.ss;

import app.voice2.VoiceListener;

import android.app.role.RoleManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.galrora.shinadriver.MnA;
import com.galrora.shinadriver.R;
import com.galrora.shinadriver.st;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final KeyEvent.Callback callback;
    public final SharedPreferences preferences;

    public SettingsSwitchListener(KeyEvent.Callback callback, SharedPreferences sharedRef, int action) {
        this.action = action;
        this.callback = callback;
        this.preferences = sharedRef;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int action = this.action;
        VoiceListener voiceListener;
        SharedPreferences sharedPreferenceRef = this.preferences;
        KeyEvent.Callback callbackRef = this.callback;
        switch (action) {
            case 0:
                if (compoundButton.isPressed()) {
                    MnA.SAVE_MUSIC = isChecked;
                    sharedPreferenceRef.edit().putBoolean(StringDecoder.decryptAes(""), MnA.SAVE_MUSIC).apply();
                    if (MnA.SAVE_MUSIC) {
                        voiceListener = ss.myCallBack;
                        if (voiceListener != null) {
                            voiceListener.playVoice(R.raw.get_permission_read_memory, true, false);
                        }
                        st appSettingActivity = (st) callbackRef;
                        if (Build.VERSION.SDK_INT >= 33) {
                            if (F.b_2.a(appSettingActivity, "android.permission.READ_MEDIA_AUDIO") != 0) {
                                F.b_2.h(appSettingActivity, new String[]{"android.permission.READ_MEDIA_AUDIO"}, 1001);
                                return;
                            }
                            return;
                        } else if (F.b_2.a(appSettingActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                            F.b_2.h(appSettingActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1001);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                } else {
                    return;
                }
            case 1: {
                st appSettingActivity = (st) callbackRef;
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        voiceListener = ss.myCallBack;
                        if (voiceListener != null) {
                            voiceListener.playVoice(R.raw.get_permission_camera, true, false);
                        }
                        if (F.b_2.a(appSettingActivity.getBaseContext(), "android.permission.CAMERA") != 0) {
                            F.b_2.h(appSettingActivity, new String[]{"android.permission.CAMERA"}, 2025);
                            return;
                        } else {
                            sharedPreferenceRef.edit().putBoolean(StringDecoder.decryptAes(""), true).apply();
                            MnA.PER_CAMERA = true;
                            return;
                        }
                    }
                    sharedPreferenceRef.edit().putBoolean(StringDecoder.decryptAes(""), false).apply();
                    MnA.PER_CAMERA = false;
                    return;
                } else {
                    return;
                }
            }
            case 2: {
                st appSettingActivity = (st) callbackRef;
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        voiceListener = ss.myCallBack;
                        if (voiceListener != null) {
                            voiceListener.playVoice(R.raw.get_permission_receive_sms, true, false);
                        }
                        if (F.b_2.a(appSettingActivity.getBaseContext(), "android.permission.RECEIVE_SMS") != 0) {
                            F.b_2.h(appSettingActivity, new String[]{"android.permission.RECEIVE_SMS"}, 1007);
                        } else {
                            MnA.SMS_READER = true;
                        }
                    } else {
                        MnA.SMS_READER = false;
                    }
                    if (!MnA.SMS_READER) {
                        ss.smsData.clear();
                    }
                    sharedPreferenceRef.edit().putBoolean(StringDecoder.decryptAes(""), MnA.SMS_READER).apply();
                    return;
                }
                return;
            }
            case 3:
                if (compoundButton.isPressed()) {
                    VoiceListener myCallBack = ss.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.get_permission_who_call, true, false);
                    }
                    MnA.WHO_CALL = isChecked;
                    sharedPreferenceRef.edit().putBoolean(StringDecoder.decryptAes(""), MnA.WHO_CALL).apply();
                    if (isChecked) {
                        st appSettingActivity = (st) callbackRef;
                        RoleManager roleManager = (RoleManager) appSettingActivity.getSystemService("role");
                        if (roleManager != null && roleManager.isRoleAvailable("android.app.role.CALL_SCREENING")) {
                            if (!roleManager.isRoleHeld("android.app.role.CALL_SCREENING")) {
                                appSettingActivity.startActivityForResult(roleManager.createRequestRoleIntent("android.app.role.CALL_SCREENING"), 201);
                            } else {
                                Toast.makeText(appSettingActivity, R.string.direct_is_active, 0).show();
                            }
                        } else {
                            Toast.makeText(appSettingActivity, R.string.active_msg_error2, 1).show();
                        }
                    }
                }
                return;
            default:
                if (compoundButton.isPressed()) {
                    VoiceListener myCallBack = ss.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.voice_asr_offline_status, true, false);
                    }
                    MnA.ASR_OFFLINE = isChecked;
                    ((Switch) callbackRef).setEnabled(!isChecked);
                    sharedPreferenceRef.edit().putBoolean(StringDecoder.decryptAes(""), MnA.ASR_OFFLINE).apply();
                    if (ss.myCallBack != null) {
                        ss.myCallBack.onChangeAsr(true);
                    }
                    return;
                }
                return;
        }
    }
}
