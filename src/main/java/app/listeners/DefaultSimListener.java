/*
 * Saves the default SIM choice for calls or for SMS when a settings radio group changes: it reads
 * one radio button directly from SettingsActivity, sets the matching static field on
 * MainNativeActivity to 1 or 2, and writes that same value into the given preferences. The static
 * field is set first, so code reading it sees the new choice without going back to preferences.
 */
package app.listeners;

import app.navigation.StringDecoder;

import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.R;
import com.galrora.shinadriver.SettingsActivity;

public final class DefaultSimListener implements RadioGroup.OnCheckedChangeListener {
    public final int selectionKind;
    public final SettingsActivity activity;
    public final SharedPreferences preferences;

    public DefaultSimListener(SettingsActivity activity, SharedPreferences preferences, int selectionKind) {
        this.selectionKind = selectionKind;
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // selectionKind 0 handles the call group and any other value the SMS group; checkedId is
        // not used, the state comes from the radio button itself.
        switch (selectionKind) {
            case 0: { // Call
                if (((RadioButton) this.activity.findViewById(R.id.mobil2)).isChecked()) {
                    MainNativeActivity.DEF_CALL = 1;
                } else {
                    MainNativeActivity.DEF_CALL = 2;
                }
                // For example, with mobil2 checked DEF_CALL becomes 1 and 1 is stored; apply()
                // writes it in the background.
                preferences.edit().putInt(StringDecoder.decryptAes(""), MainNativeActivity.DEF_CALL).apply();
                break;
            }
            default: { // SMS
                if (((RadioButton) this.activity.findViewById(R.id.rb_line1_sms)).isChecked()) {
                    MainNativeActivity.DEF_SMS = 1;
                } else {
                    MainNativeActivity.DEF_SMS = 2;
                }
                preferences.edit().putInt(StringDecoder.decryptAes(""), MainNativeActivity.DEF_SMS).apply();
            }
        }
    }
}
