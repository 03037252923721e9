package app.listeners;

import app.compat.PermissionChecker;
import app.navigation.StringDecoder;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galrora.shinadriver.st;
import com.galrora.shinadriver.str;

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
                intent.setData(Uri.fromParts(StringDecoder.decryptAes(""), ((st) target).getPackageName(), null));
                ((st) target).startActivity(intent);
                return;
            case 1:
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts(StringDecoder.decryptAes(""),
                        ((ActionClickListener) target).activity.getPackageName(), null));
                ((ActionClickListener) target).activity.startActivity(intent2);
                return;
            default:
                PermissionChecker.requestPermission((str) target,
                        new String[]{"android.permission.CALL_PHONE"}, 101);
        }
    }
}
