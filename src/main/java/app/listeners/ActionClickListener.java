/*
 * Handles clicks on DialerActivity views, with kind choosing the action: exit, start vp with an
 * install video address, switch to LoA, open a web page through ACTION_VIEW, or place a call. The
 * call path checks CALL_PHONE first; when it is missing it plays a voice prompt and then shows
 * either DialerActivity's dialog or a custom dialog whose positive button is DialogClickListener
 * kind 1, which reaches the activity through this listener's public activity field.
 */
package app.listeners;

import core.PermissionChecker;
import app.navigation.DialogBuilder;
import app.navigation.StringDecoder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galrora.shinadriver.LoA;
import com.galrora.shinadriver.R;
import com.galrora.shinadriver.DialerActivity;
import com.galrora.shinadriver.vp;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final DialerActivity activity;

    public ActionClickListener(DialerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 have fixed actions; every other value, negatives included, takes the
        // call-permission path in default.
        switch (kind) {
            case 0: {
                System.exit(0);
                activity.finish();
                return;
            }
            case 1: {
                // Compares the device manufacturer with a decoded name, ignoring case; a match
                // selects the alternate install video address, otherwise the standard one, and
                // both are handed over through the static vp.videoUrl rather than the intent.
                if (StringDecoder.decryptAes("").equalsIgnoreCase(Build.MANUFACTURER)) {
                    vp.videoUrl = "https://www.dl3.app.example/videos/installx.mp4";
                    this.activity.startActivity(new Intent(activity, vp.class));
                } else {
                    vp.videoUrl = "https://www.dl3.app.example/videos/install.mp4";
                    this.activity.startActivity(new Intent(activity, vp.class));
                }
                return;
            }
            case 2: {
                // Voice playback is stopped before switching to LoA and finishing, so it does not
                // keep playing after this screen closes.
                this.activity.stopVoice();
                this.activity.startActivity(new Intent(activity, LoA.class));
                this.activity.finish();
                return;
            }
            case 3: {
                Intent intent6 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.app.example/faq"));
                this.activity.startActivity(intent6);
                return;
            }
            default: {
                // With CALL_PHONE granted, ACTION_CALL dials at once; the call URI is the
                // concatenation of two decoded strings.
                if (PermissionChecker.checkSelfPermission(this.activity,
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    this.activity.startActivity(new Intent("android.intent.action.CALL",
                            Uri.parse(StringDecoder.decryptAes("")
                                    .concat(StringDecoder.decryptAes("")))));
                    return;
                }
                // The voice prompt plays on every branch where the permission is missing, before
                // whichever dialog follows.
                this.activity.playVoice(R.raw.ax_permission_req);
                if (PermissionChecker.shouldShowRequestPermissionRationale(this.activity,
                        Manifest.permission.CALL_PHONE)) {
                    DialerActivity.showDialog(this.activity);
                } else if (this.activity.getSharedPreferences(StringDecoder.decryptAes(""),
                        Context.MODE_PRIVATE).contains(StringDecoder.decryptAes(""))) {
                    // Reached only when no rationale is due and the preferences file holds the
                    // decoded key; this builds a dialog with its own inflated title view instead
                    // of the shared one.
                    LayoutInflater inflater = LayoutInflater.from(this.activity);
                    View alertMessage = inflater.inflate(R.layout.custom_alert_title, null);
                    TextView title = alertMessage.findViewById(R.id.alertTitle);
                    title.setText(R.string.title_permission_req);

                    DialogBuilder alert = new DialogBuilder(this.activity, R.style.CustomAlertDialog);
                    ((androidx.appcompat.app.d_2) alert.params).o = alertMessage;
                    alert.prepare();
                    // The positive button gets this listener as its target, so DialogClickListener
                    // kind 1 can open the app's system details page through activity.
                    alert.setPositiveButton(StringDecoder.decryptAes(""), new DialogClickListener(1, this));
                    alert.setNegativeButton(StringDecoder.decryptAes(""),
                            new DismissDialogListener(4));
                    alert.create().show();
                } else {
                    DialerActivity.showDialog(this.activity);
                }
            }
        }
    }
}
