// Stand-in for OkHttp's OkHttpClient (obfuscated name r4.q_2): hands every call on to a real okhttp3.OkHttpClient,
// whose interceptor sends each request where the setting in server.Hosts says (the stand-in server, when set).
package r4;

import app.voice.VoiceCommandHandler;

public class q_2 {
    private static final okhttp3.OkHttpClient SHARED = new okhttp3.OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(server.Hosts.route(chain.request().url().toString())).build()))
            .build();

    /** The real client that runs the calls. */
    public final okhttp3.OkHttpClient http;

    /** OkHttp's Dispatcher role (kind 14 of VoiceCommandHandler), used by v4.AsyncCall when it finishes. */
    public final VoiceCommandHandler dispatcher = new VoiceCommandHandler(14);

    public q_2() {
        this.http = SHARED;
    }
}
