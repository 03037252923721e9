// Stand-in for OkHttp's threadFactory(name, daemon) lambda (obfuscated s4.a_2); the same as http.NamedThreadFactory,
// which hands on to OkHttp's own.
package s4;

public final class a_2 extends http.NamedThreadFactory {
    public a_2(String name, boolean daemon) {
        super(name, daemon);
    }
}
