package app.listeners;

import android.content.BroadcastReceiver.PendingResult;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import app.network.NetworkMonitor;
import app.receivers.IntentParser;
import app.receivers.ReceiverHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.net.ConnectivityManager.*;
import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiverDispatcherTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private int type(int type, int subtype) {
        shadowOf(context.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(null, type, subtype, true, NetworkInfo.State.CONNECTED));
        NetworkMonitor monitor = new NetworkMonitor(context);
        NetworkMonitor.updateNetworkType(monitor, -1);
        new ReceiverDispatcher(2, monitor).onReceive(context, new Intent(CONNECTIVITY_ACTION));
        return monitor.getNetworkType();
    }

    @Test
    public void networkTypeFromTheActiveNetwork() {
        assertEquals(2, type(TYPE_WIFI, 0));
        assertEquals(7, type(TYPE_ETHERNET, 0));
        assertEquals(3, type(TYPE_MOBILE, NETWORK_TYPE_EDGE));
        assertEquals(4, type(TYPE_MOBILE, NETWORK_TYPE_HSPAP));
        assertEquals(9, type(TYPE_MOBILE, NETWORK_TYPE_NR));
        assertEquals(6, type(TYPE_MOBILE, NETWORK_TYPE_UNKNOWN));
        assertEquals(8, type(TYPE_BLUETOOTH, 0));
        assertEquals(1, type(-1, 0));
        // LTE is told apart from 5G non-standalone through the telephony display info (API 31+)
        ShadowTelephonyManager telephony = shadowOf(context.getSystemService(TelephonyManager.class));
        telephony.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(NETWORK_TYPE_LTE, 3));
        assertEquals(10, type(TYPE_MOBILE, NETWORK_TYPE_LTE)); // override 3: NR non-standalone
        telephony.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(NETWORK_TYPE_LTE, 0));
        assertEquals(5, type(TYPE_MOBILE, NETWORK_TYPE_LTE));
    }

    @Test
    public void audioReceiverSkipsTheStickyFirstBroadcast() {
        List<Object> changes = new ArrayList<>();
        ReceiverHolder holder = new ReceiverHolder(context, changes::add);
        holder.register();
        int[] encodings = {AudioFormat.ENCODING_AC3, AudioFormat.ENCODING_PCM_16BIT};
        Intent plugged = new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1)
                .putExtra(AudioManager.EXTRA_ENCODINGS, encodings).putExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 6);
        holder.receiver.setPendingResult(new PendingResult(0, null, null, 2, false, true, null, 0, 0));
        holder.receiver.onReceive(context, plugged);
        assertEquals(Collections.emptyList(), changes);
        holder.receiver.setPendingResult(new PendingResult(0, null, null, 2, false, false, null, 0, 0));
        holder.receiver.onReceive(context, plugged);
        assertEquals(Collections.singletonList(new IntentParser.Capabilities(encodings, 6)), changes);
    }
}
