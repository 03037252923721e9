// Stand-in for OkHttp's TaskRunner (obfuscated name u4.d_2): h is the shared instance (TaskRunner.INSTANCE);
// the work itself runs on the real okhttp3 client's threads.
package u4;

public final class d_2 {
    public static final d_2 h = new d_2();
}
