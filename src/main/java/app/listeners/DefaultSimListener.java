package app.listeners;

import app.navigation.StringDecoder;

import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galrora.shinadriver.MnA;
import com.galrora.shinadriver.R;
import com.galrora.shinadriver.st;

public final class DefaultSimListener implements RadioGroup.OnCheckedChangeListener {
    public final int selectionKind;
    public final st activity;
    public final SharedPreferences preferences;

    public DefaultSimListener(st activity, SharedPreferences preferences, int selectionKind) {
        this.selectionKind = selectionKind;
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (selectionKind) {
            case 0: { // Call
                if (((RadioButton) this.activity.findViewById(R.id.defRadioButtonCall1)).isChecked()) {
                    MnA.DEF_CALL = 1;
                } else {
                    MnA.DEF_CALL = 2;
                }
                preferences.edit().putInt(StringDecoder.decryptAes(""), MnA.DEF_CALL).apply();
                break;
            }
            default: { // SMS
                if (((RadioButton) this.activity.findViewById(R.id.defRadioButtonSms1)).isChecked()) {
                    MnA.DEF_SMS = 1;
                } else {
                    MnA.DEF_SMS = 2;
                }
                preferences.edit().putInt(StringDecoder.decryptAes(""), MnA.DEF_SMS).apply();
            }
        }
    }
}
