// Stand-in for OkHttp's OkHttpClient under the app's renamed name: the real okhttp3 client of r4.q_2.
package app.http;

/** The HTTP client the chat request goes through (same role as r4.q_2 in NavHelper). */
public final class ResponseSink extends r4.q_2 {
}
