// Stands in for Media3 Util.SDK_INT (Google Maven, not reachable here) under the name ReceiverDispatcher uses;
// the value is that of r0.u_2, Util's obfuscated name.
package app.network;

public final class SdkVersion {
    public static final int SDK_INT = r0.u_2.a;

}
