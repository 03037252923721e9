// Stand-in for the type of g0.z_2.n: queued buffers; `N` flushes them.
package g0;

import java.util.ArrayDeque;

public class BufferQueue {
    public final ArrayDeque<Object> pending = new ArrayDeque<>();

    public void N() {
        pending.clear();
    }
}
