// Stands in for Media3 AudioCapabilitiesReceiver (Google Maven, not reachable here): registers
// ReceiverDispatcher kind 3 for HDMI audio plug broadcasts and reports each change of the capabilities.
package app.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import app.listeners.ReceiverDispatcher;

import java.util.function.Consumer;

public final class ReceiverHolder {
    public final Context context;
    public final Consumer<Object> listener;
    public Object filter;
    public Object flags;
    public Object capabilities;
    public ReceiverDispatcher receiver;

    public ReceiverHolder(Context context, Consumer<Object> listener) {
        this.context = context;
        this.listener = listener;
    }

    public Object register() {
        receiver = new ReceiverDispatcher(3, this);
        Intent sticky = context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
        capabilities = IntentParser.parse(context, sticky, filter, flags);
        return capabilities;
    }

    public void dispatch(Object parsed) {
        if (parsed == null || parsed.equals(capabilities)) {
            return;
        }
        capabilities = parsed;
        listener.accept(parsed);
    }
}
