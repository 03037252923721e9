// Stand-in for OkHttp's FormBody under the app's renamed name: a real okhttp3.FormBody (see r4.j_2).
package app.http;

import java.util.ArrayList;

/** The form body of the chat request: the names and values collected by the form builder. */
public final class CountdownHolder extends r4.j_2 {
    public CountdownHolder(ArrayList names, ArrayList values) {
        super(names, values);
    }
}
