// Stand-in for OkHttp's RealCall.AsyncCall: runs one v4.j_2 call on the executor's thread through the real
// okhttp3 client, reports to its callback and tells the client's dispatcher (VoiceCommandHandler kind 14) it finished.
package v4;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Response;

public final class AsyncCall implements Runnable {
    public volatile AtomicInteger callsPerHost = new AtomicInteger(0);
    public final j_2 call;
    public final app.navigation.PlaceQuery callback;

    public AsyncCall(j_2 call, app.navigation.PlaceQuery callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void run() {
        Call real = call.call();
        try {
            Response response = real.execute();
            callback.onResponse(real, response);
        } catch (IOException e) {
            callback.onFailure(real, e);
        } finally {
            call.client.dispatcher.finished(this);
        }
    }
}
