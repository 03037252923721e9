// Stand-in for play-services-tasks CancellationTokenSource (obfuscated t2.d): a = the task completed on
// cancel, l = its CancellationToken.
package t2;

import app.callback.s_2;

public final class d_2 {
    public final g_2 a = new g_2();
    public final Object l = new s_2(this);
}
