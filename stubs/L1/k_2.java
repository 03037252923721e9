// Stand-in for datatransport's Uploader (obfuscated L1.k_2): holds what an upload needs.
package L1;

import android.content.Context;

import java.util.concurrent.Executor;

public final class k_2 {
    public Context a; // context
    public N1.d_2 b; // backend registry
    public R1.c_2 c; // event store
    public Object d; // work scheduler
    public Executor e; // executor
    public S1.c_2 f; // synchronization guard
    public Y1.f_2 g; // clock
}
