// Stand-in for OkHttp's RealCall under the app's renamed name: enqueue on the real okhttp3 client (see v4.j_2).
package app.requests;

import app.http.ResponseSink;
import app.navigation.NavHelper;
import app.navigation.StringDecoder;

/** Sends one built request asynchronously and hands the reply to the given callback. */
public final class RequestExecutor extends v4.j_2 {
    public RequestExecutor(ResponseSink client, NavHelper request) {
        super(client, request);
    }

    public void execute(StringDecoder callback) {
        enqueue(callback);
    }
}
