/*
 * Handles settings switches that mostly need a runtime permission or a system role, selected by an
 * action index. Index 0 saves SAVE_MUSIC and asks for audio or storage read access, 1 toggles
 * camera use and 2 toggles SMS reading. Index 3 toggles WHO_CALL and asks for the call-screening
 * role, and any other index toggles offline speech recognition. The callback is cast to
 * SettingsActivity in cases 0 to 3 and to Switch in the default case, so the caller must pass the
 * matching kind for the index. Only user presses take effect, and each case writes its
 * MainNativeActivity flag to SharedPreferences.
 */
package app.listeners;

import app.navigation.StringDecoder;
import core.PermissionChecker;

import app.voice.service.VoiceAssistantService;

import app.voice2.VoiceListener;

import android.app.role.RoleManager;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.R;
import com.galrora.shinadriver.SettingsActivity;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    /**
     * Either the settings activity or a Switch, depending on action; a mismatched type throws
     * ClassCastException at the cast.
     */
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
                    // The flag is stored before any permission check, so SAVE_MUSIC stays true
                    // even if the permission request that follows is denied.
                    MainNativeActivity.SAVE_MUSIC = isChecked;
                    sharedPreferenceRef.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.SAVE_MUSIC).apply();
                    if (MainNativeActivity.SAVE_MUSIC) {
                        voiceListener = VoiceAssistantService.myCallBack;
                        if (voiceListener != null) {
                            voiceListener.playVoice(R.raw.get_permission_read_memory, true, false);
                        }
                        SettingsActivity appSettingActivity = (SettingsActivity) callbackRef;
                        // From Android 13 (TIRAMISU) audio files have their own READ_MEDIA_AUDIO
                        // permission; older versions use READ_EXTERNAL_STORAGE. Both requests use
                        // code 1001, and nothing is requested when access is already granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (PermissionChecker.checkSelfPermission(appSettingActivity, "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                                PermissionChecker.requestPermissions(appSettingActivity, new String[]{"android.permission.READ_MEDIA_AUDIO"}, 1001);
                                return;
                            }
                            return;
                        } else if (PermissionChecker.checkSelfPermission(appSettingActivity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            PermissionChecker.requestPermissions(appSettingActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1001);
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
                SettingsActivity appSettingActivity = (SettingsActivity) callbackRef;
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        voiceListener = VoiceAssistantService.myCallBack;
                        if (voiceListener != null) {
                            voiceListener.playVoice(R.raw.get_permission_camera, true, false);
                        }
                        // While CAMERA is missing, only request code 2025 is sent and neither the
                        // flag nor the preference changes; both are set true only when the
                        // permission is already granted.
                        if (PermissionChecker.checkSelfPermission(appSettingActivity.getBaseContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                            PermissionChecker.requestPermissions(appSettingActivity, new String[]{"android.permission.CAMERA"}, 2025);
                            return;
                        } else {
                            sharedPreferenceRef.edit().putBoolean(StringDecoder.decryptAes(""), true).apply();
                            MainNativeActivity.PER_CAMERA = true;
                            return;
                        }
                    }
                    // Turning the switch off always stores false and clears PER_CAMERA, with no
                    // permission check.
                    sharedPreferenceRef.edit().putBoolean(StringDecoder.decryptAes(""), false).apply();
                    MainNativeActivity.PER_CAMERA = false;
                    return;
                } else {
                    return;
                }
            }
            case 2: {
                SettingsActivity appSettingActivity = (SettingsActivity) callbackRef;
                if (compoundButton.isPressed()) {
                    if (isChecked) {
                        voiceListener = VoiceAssistantService.myCallBack;
                        if (voiceListener != null) {
                            voiceListener.playVoice(R.raw.get_permission_receive_sms, true, false);
                        }
                        // As with the camera, a missing permission sends request 1007 and leaves
                        // SMS_READER unchanged, but the save below still runs and stores that
                        // previous value.
                        if (PermissionChecker.checkSelfPermission(appSettingActivity.getBaseContext(), "android.permission.RECEIVE_SMS") != PackageManager.PERMISSION_GRANTED) {
                            PermissionChecker.requestPermissions(appSettingActivity, new String[]{"android.permission.RECEIVE_SMS"}, 1007);
                        } else {
                            MainNativeActivity.SMS_READER = true;
                        }
                    } else {
                        MainNativeActivity.SMS_READER = false;
                    }
                    // Whenever SMS reading ends up off, the shared VoiceAssistantService.smsData
                    // collection is emptied. This also happens on the request path if the flag was
                    // already false.
                    if (!MainNativeActivity.SMS_READER) {
                        VoiceAssistantService.smsData.clear();
                    }
                    sharedPreferenceRef.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.SMS_READER).apply();
                    return;
                }
                return;
            }
            case 3:
                if (compoundButton.isPressed()) {
                    VoiceListener myCallBack = VoiceAssistantService.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.get_permission_who_call, true, false);
                    }
                    // WHO_CALL is saved as the switch state before the role check, so it stays
                    // true even if the role is unavailable or the request is declined.
                    MainNativeActivity.WHO_CALL = isChecked;
                    sharedPreferenceRef.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.WHO_CALL).apply();
                    if (isChecked) {
                        SettingsActivity appSettingActivity = (SettingsActivity) callbackRef;
                        // The call-screening role is requested with result code 201 only if it is
                        // available and not yet held. If it is already held, a toast says so; if
                        // the role or the RoleManager is missing, an error toast is shown.
                        RoleManager roleManager = (RoleManager) appSettingActivity.getSystemService("role");
                        if (roleManager != null && roleManager.isRoleAvailable("android.app.role.CALL_SCREENING")) {
                            if (!roleManager.isRoleHeld("android.app.role.CALL_SCREENING")) {
                                appSettingActivity.startActivityForResult(roleManager.createRequestRoleIntent("android.app.role.CALL_SCREENING"), 201);
                            } else {
                                Toast.makeText(appSettingActivity, R.string.direct_is_active, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(appSettingActivity, R.string.active_msg_error2, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return;
            default:
                if (compoundButton.isPressed()) {
                    VoiceListener myCallBack = VoiceAssistantService.myCallBack;
                    if (myCallBack != null && isChecked) {
                        myCallBack.playVoice(R.raw.voice_asr_offline_status, true, false);
                    }
                    MainNativeActivity.ASR_OFFLINE = isChecked;
                    ((Switch) callbackRef).setEnabled(!isChecked);
                    sharedPreferenceRef.edit().putBoolean(StringDecoder.decryptAes(""), MainNativeActivity.ASR_OFFLINE).apply();
                    // Passes true, whereas the ASR_V2 switch in PreferenceSwitchListener passes
                    // false.
                    if (VoiceAssistantService.myCallBack != null) {
                        VoiceAssistantService.myCallBack.onChangeAsr(true);
                    }
                    return;
                }
                return;
        }
    }
}
