// Stand-in for OkHttp's RealConnectionPool (obfuscated name v4.n): a type only; the real okhttp3 client of r4.q_2
// keeps its own connection pool.
package v4;

public final class n {

    public n(okhttp3.internal.concurrent.TaskRunner taskRunner) {
    }
}
