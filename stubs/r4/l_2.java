// Stand-in for OkHttp's Headers (obfuscated name r4.l_2): wraps real okhttp3.Headers; iterates as R3.d_2 pairs.
package r4;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Headers;

public final class l_2 implements Iterable<R3.d_2> {
    public final Headers headers;

    public l_2(Headers headers) {
        this.headers = headers;
    }

    public int size() {
        return headers.size();
    }

    /** newBuilder() */
    public Headers.Builder e() {
        return headers.newBuilder();
    }

    @Override
    public Iterator<R3.d_2> iterator() {
        List<R3.d_2> pairs = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++) {
            pairs.add(new R3.d_2(headers.name(i), headers.value(i)));
        }
        return pairs.iterator();
    }
}
