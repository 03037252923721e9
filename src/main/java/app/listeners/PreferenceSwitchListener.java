/*
 * Handles on/off voice-assistant settings that need no permission, chosen by an action index. On a
 * user toggle it plays a spoken confirmation when the switch is turned on and a voice callback
 * exists. It then copies the new state into one static flag on MainNativeActivity and saves that
 * flag to SharedPreferences. Index 2 also tells the voice callback to change its recognizer.
 * Changes made from code, where the button is not pressed, are ignored in every branch.
 */
package app.listeners;

import app.navigation.StringDecoder;

import app.voice.service.VoiceAssistantService;

import app.voice2.VoiceListener;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.R;

public final class PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Mapping: 0 HEY_SHINA, 1 ANSWER_SHORT, 2 ASR_V2, 3 KWS_Best, 4 CALL_SPEAKER, and any other
     * value SMS_BEFORE.
     */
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
                    // The static callback may be null; then only the audio is skipped and the
                    // setting is still assigned and stored.
                    VoiceListener myCallBack = VoiceAssistantService.myCallBack;
                    if (myCallBack != null && isChecked) {
                        // Prompts play only when a setting is turned on; turning it off is silent.
                        myCallBack.playVoice(R.raw.setting_hey_shina, true, false);
                    }
                    MainNativeActivity.HEY_SHINA = isChecked;
                    preferences.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.HEY_SHINA).apply();
                    return;
                }
                return;
            case 1:
                if (compoundButton.isPressed()) {
                    VoiceListener myCallBack = VoiceAssistantService.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.setting_answer_short, true, false);
                    }
                    MainNativeActivity.ANSWER_SHORT = isChecked;
                    preferences.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.ANSWER_SHORT).apply();
                    return;
                }
                return;
            case 2:
                if (compoundButton.isPressed()) {
                    // Here the flag is assigned before the prompt and before onChangeAsr is
                    // called, so the callback can already read the new ASR_V2 value.
                    MainNativeActivity.ASR_V2 = isChecked;
                    VoiceListener myCallBack = VoiceAssistantService.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.voice_asr_v2_status, true, false);
                    }
                    preferences.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.ASR_V2).apply();
                    // onChangeAsr(false) runs whether the switch went on or off; the
                    // offline-recognition switch in SettingsSwitchListener passes true instead.
                    if (VoiceAssistantService.myCallBack != null) {
                        VoiceAssistantService.myCallBack.onChangeAsr(false);
                    }
                    return;
                }
                return;
            case 3:
                if (compoundButton.isPressed()) {
                    VoiceListener myCallBack = VoiceAssistantService.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.setting_kws_best, true, false);
                    }
                    MainNativeActivity.KWS_Best = isChecked;
                    preferences.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.KWS_Best).apply();
                    return;
                }
                return;
            case 4:
                if (compoundButton.isPressed()) {
                    VoiceListener myCallBack = VoiceAssistantService.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.voice_call_speaker, true, false);
                    }
                    // The same CALL_SPEAKER flag that CallSwitchListener forces false when call
                    // handling is turned off.
                    MainNativeActivity.CALL_SPEAKER = isChecked;
                    preferences.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.CALL_SPEAKER).apply();
                    return;
                }
                return;
            default:
                if (compoundButton.isPressed()) {
                    VoiceListener myCallBack = VoiceAssistantService.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.voice_sms_status, true, false);
                    }
                    MainNativeActivity.SMS_BEFORE = isChecked;
                    preferences.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.SMS_BEFORE).apply();
                    return;
                }
                return;
        }
    }
}
