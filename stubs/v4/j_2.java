// Stand-in for OkHttp's RealCall (obfuscated name v4.j_2): turns the project's kind-11 NavHelper request into a
// real okhttp3.Request and runs it on the real okhttp3.OkHttpClient of the r4.q_2 client.
package v4;

import app.navigation.NavHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public class j_2 {
    public final r4.q_2 client;
    public final NavHelper request;
    private Call call;

    public j_2(r4.q_2 client, NavHelper request) {
        this.client = client;
        this.request = request;
    }

    /** The real OkHttp request for the project's request object (NavHelper kind 11). */
    public static Request toRequest(NavHelper request) {
        Request.Builder builder = new Request.Builder().url((HttpUrl) request.transportName);
        builder.headers((Headers) request.encodedPayload);
        builder.method((String) request.code, (RequestBody) request.eventMillis);
        return builder.build();
    }

    /** A real OkHttp call for this request (made once). */
    public synchronized Call call() {
        if (call == null) {
            call = client.http.newCall(toRequest(request));
        }
        return call;
    }

    /** enqueue(callback) */
    public void e(app.navigation.PlaceQuery callback) {
        enqueue(callback);
    }

    protected void enqueue(Callback callback) {
        call().enqueue(callback);
    }

    /** Ends the call's exchanges: the real call is cancelled; the cause is handed back. */
    public IOException noMoreExchanges(IOException cause) {
        call().cancel();
        return cause;
    }
}
