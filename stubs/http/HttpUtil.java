// Stand-in for OkHttp's internal Util name constant, which Kotlin callers cannot reach; OkHttp on the class path
// supplies the value ("OkHttp").
package http;

public final class HttpUtil {
    public static final String clientName = okhttp3.internal.Util.okHttpName;

}
