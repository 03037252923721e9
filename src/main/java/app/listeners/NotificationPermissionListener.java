/*
 * Handles the buttons of DnA's notification-permission dialog: kind 0 dismisses the dialog and
 * calls DnA's startDownloadService, while any other kind asks for notification permissions.
 */
package app.listeners;

import core.PermissionChecker;

import android.content.DialogInterface;
import android.os.Build;

import com.galrora.shinadriver.DnA;

public final class NotificationPermissionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DnA activity;

    public NotificationPermissionListener(DnA downloadActivity, int kind) {
        this.kind = kind;
        this.activity = downloadActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                dialogInterface.dismiss();
                activity.startDownloadService();
                return;
            default:
                // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so
                // older versions ask for ACCESS_NOTIFICATION_POLICY alone; both use request code
                // 31, so the result handler sees one code whichever set was asked for.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionChecker.requestPermissions(this.activity, new String[]{"android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_NOTIFICATION_POLICY"}, 31);
                    return;
                } else {
                    PermissionChecker.requestPermissions(this.activity, new String[]{"android.permission.ACCESS_NOTIFICATION_POLICY"}, 31);
                    return;
                }
        }
    }
}
