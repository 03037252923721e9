// Stand-in for OkHttp's RealConnectionPool (obfuscated name v4.n): holds a real okhttp3.ConnectionPool.
package v4;

import okhttp3.ConnectionPool;

public final class n {

    public n(u4.d_2 taskRunner) {
    }
}
