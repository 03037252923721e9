// Stands in for Media3 NetworkTypeObserver.Api31.DisplayInfoCallback (Google Maven, not reachable here):
// reports 5G non-standalone (10) or 4G (5) from the telephony display info.
package app.network;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class TelephonyListener extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkMonitor monitor;

    public TelephonyListener(NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int override = displayInfo.getOverrideNetworkType();
        boolean is5gNsa = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED
                || override == 4 /* OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE */;
        NetworkMonitor.updateNetworkType(monitor, is5gNsa ? 10 : 5);
    }
}
