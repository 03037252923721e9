package app.listeners;

import app.navigation.StringDecoder;

import S.HO.OF.ss;

import app.voice2.VoiceListener;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.galrora.shinadriver.MnA;
import com.galrora.shinadriver.R;

public final class PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final SharedPreferences preferences;

    public PreferenceSwitchListener(SharedPreferences sharedRef, int action) {
        this.action = action;
        this.preferences = sharedRef;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (action) {
            case 0:
                if (compoundButton.isPressed()) {
                    VoiceListener myCallBack = ss.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.setting_hey_shina, true, false);
                    }
                    MnA.HEY_SHINA = isChecked;
                    preferences.edit().putBoolean(StringDecoder.decryptAes(""), MnA.HEY_SHINA).apply();
                    return;
                }
                return;
            case 1:
                if (compoundButton.isPressed()) {
                    VoiceListener myCallBack = ss.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.setting_answer_short, true, false);
                    }
                    MnA.ANSWER_SHORT = isChecked;
                    preferences.edit().putBoolean(StringDecoder.decryptAes(""), MnA.ANSWER_SHORT).apply();
                    return;
                }
                return;
            case 2:
                if (compoundButton.isPressed()) {
                    MnA.ASR_V2 = isChecked;
                    VoiceListener myCallBack = ss.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.voice_asr_v2_status, true, false);
                    }
                    preferences.edit().putBoolean(StringDecoder.decryptAes(""), MnA.ASR_V2).apply();
                    if (ss.myCallBack != null) {
                        ss.myCallBack.onChangeAsr(false);
                    }
                    return;
                }
                return;
            case 3:
                if (compoundButton.isPressed()) {
                    VoiceListener myCallBack = ss.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.setting_kws_best, true, false);
                    }
                    MnA.KWS_Best = isChecked;
                    preferences.edit().putBoolean(StringDecoder.decryptAes(""), MnA.KWS_Best).apply();
                    return;
                }
                return;
            case 4:
                if (compoundButton.isPressed()) {
                    VoiceListener myCallBack = ss.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.voice_call_speaker, true, false);
                    }
                    MnA.CALL_SPEAKER = isChecked;
                    preferences.edit().putBoolean(StringDecoder.decryptAes(""), MnA.CALL_SPEAKER).apply();
                    return;
                }
                return;
            default:
                if (compoundButton.isPressed()) {
                    VoiceListener myCallBack = ss.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.voice_sms_status, true, false);
                    }
                    MnA.SMS_BEFORE = isChecked;
                    preferences.edit().putBoolean(StringDecoder.decryptAes(""), MnA.SMS_BEFORE).apply();
                    return;
                }
                return;
        }
    }
}
