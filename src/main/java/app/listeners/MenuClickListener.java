/*
 * Dispatches clicks on settings-menu items by an action index fixed at construction. Depending on
 * the index, a click opens an external link, requests the contacts permission, starts another
 * screen, places a call or closes the settings activity. Indexes 2 and 4 download the app package,
 * but only when the installed version name differs from MainNativeActivity.VERSION. Every branch
 * returns right after its single action, and any index outside 0 to 11 falls through to the
 * default link.
 */
package app.listeners;

import app.navigation.StringDecoder;
import core.PermissionChecker;

import com.galrora.shinadriver.EdA;
import com.galrora.shinadriver.MainNativeActivity;
import com.galrora.shinadriver.R;
import com.galrora.shinadriver.SettingsActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the constructor accepts any int without checking its range.
     */
    public final int action;
    public final SettingsActivity activity;

    public MenuClickListener(SettingsActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SettingsActivity appSettingActivity = this.activity;
        switch (i) {
            case 0:
                // Starting a VIEW intent throws when no installed app can handle it; this case
                // catches that and shows an error toast, which the other link cases do not do.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=15555550100"));
                    appSettingActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(appSettingActivity, R.string.main_v2_error, Toast.LENGTH_LONG).show();
                    return;
                }
            case 1:
                appSettingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/regulations/")));
                return;
            case 2:
                try {
                    // The download starts only when the installed versionName is not equal to
                    // MainNativeActivity.VERSION. Equal versions return without action, and any
                    // exception, including the NameNotFoundException getPackageInfo can throw, is
                    // swallowed without feedback.
                    if (!MainNativeActivity.VERSION.equals(appSettingActivity.getBaseContext().getPackageManager().getPackageInfo(appSettingActivity.getBaseContext().getPackageName(), 0).versionName)) {
                        SettingsActivity.downloadFile(appSettingActivity.getBaseContext(), "https://app.example/app/Assistant.apk", StringDecoder.decryptAes(""));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 3:
                // Only issues the request with code 1006; the result goes to the activity's
                // permission callback.
                PermissionChecker.requestPermissions(appSettingActivity, new String[]{"android.permission.READ_CONTACTS"}, 1006);
                return;
            case 4:
                try {
                    // Same version comparison and download as index 2.
                    if (!MainNativeActivity.VERSION.equals(appSettingActivity.getBaseContext().getPackageManager().getPackageInfo(appSettingActivity.getBaseContext().getPackageName(), 0).versionName)) {
                        SettingsActivity.downloadFile(appSettingActivity.getBaseContext(), "https://app.example/app/Assistant.apk", StringDecoder.decryptAes(""));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 5:
                appSettingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://wa.me/05555550100")));
                return;
            case 6:
                // Closes the settings screen that owns this listener.
                appSettingActivity.finish();
                return;
            case 7:
                appSettingActivity.startActivity(new Intent(appSettingActivity, EdA.class));
                return;
            case 8:
                appSettingActivity.startActivity(new Intent(appSettingActivity, EdA.class));
                return;
            case 9:
                appSettingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/example_team")));
                return;
            case 10:
                appSettingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://instagram.com/example.app")));
                return;
            case 11:
                // Builds the phone URI by concatenating two strings from StringDecoder.decryptAes
                // and starts a CALL intent, which dials without showing the dialer first.
                appSettingActivity.startActivity(new Intent("android.intent.action.CALL", Uri.parse(StringDecoder.decryptAes("").concat(StringDecoder.decryptAes("")))));
                return;
            // Every index not listed above, including negative values, lands here.
            default:
                appSettingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://eitaa.com/example_team")));
                return;
        }
    }
}
