// Stand-in for OkHttp's Request.Builder (obfuscated name I2.b_2). The built request is the project's
// NavHelper in its kind-11 (Request) role; v4.j_2 turns it into a real okhttp3.Request.
package I2;

import app.navigation.NavHelper;

import com.google.android.gms.internal.mlkit_vision_face_bundled.r6;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;

public final class b_2 {
    /** tags */
    public Map<Object, Object> o = new LinkedHashMap<>();
    /** url */
    public HttpUrl k;
    /** method */
    public String l = "GET";
    /** body */
    public r6 n;
    /** headers */
    public Headers.Builder m = new Headers.Builder();

    public b_2() {
    }

    public b_2(int unused) {
    }

    /** url(String) */
    public b_2 A(String url) {
        this.k = HttpUrl.get(url);
        return this;
    }

    /** post(body) */
    public b_2 t(r6 body) {
        this.l = "POST";
        this.n = body;
        return this;
    }

    /** build() */
    public NavHelper a() {
        if (k == null) {
            throw new IllegalStateException("url == null");
        }
        return new NavHelper(k, l, m.build(), n, new LinkedHashMap<>(o));
    }
}
