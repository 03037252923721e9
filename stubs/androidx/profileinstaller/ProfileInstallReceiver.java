// Stand-in for androidx.profileinstaller.ProfileInstallReceiver. There are no ART profiles to install on this
// host, so onReceive does nothing; the diagnostics callback (TypedCallback) sets the result code.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
