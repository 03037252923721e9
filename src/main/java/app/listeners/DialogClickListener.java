/*
 * Handles a dialog button press whose effect depends on kind, with target cast to the type that
 * kind expects: kinds 0 and 1 open the app's system details page for a SettingsActivity or for an
 * ActionClickListener's activity, and any other kind requests CALL_PHONE for a DialerActivity. A
 * target of the wrong type for its kind fails with a ClassCastException.
 */
package app.listeners;

import core.PermissionChecker;
import app.navigation.StringDecoder;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galrora.shinadriver.SettingsActivity;
import com.galrora.shinadriver.DialerActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts(StringDecoder.decryptAes(""), ((SettingsActivity) target).getPackageName(), null));
                ((SettingsActivity) target).startActivity(intent);
                return;
            case 1:
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts(StringDecoder.decryptAes(""),
                        ((ActionClickListener) target).activity.getPackageName(), null));
                ((ActionClickListener) target).activity.startActivity(intent2);
                return;
            default:
                // Request code 101 is what DialerActivity's permission result has to match to
                // recognise this request.
                PermissionChecker.requestPermissions((DialerActivity) target,
                        new String[]{"android.permission.CALL_PHONE"}, 101);
        }
    }
}
