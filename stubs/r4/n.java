// Stand-in for OkHttp's HttpUrl (obfuscated name r4.n): wraps a real okhttp3.HttpUrl.
package r4;

import okhttp3.HttpUrl;

public final class n {
    public final HttpUrl url;

    public n(String url) {
        this.url = HttpUrl.get(url);
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
