// Stand-in for the play-services-tasks listener queue of a task: e(f_2) adds, flush runs them once complete.
package t2;

import java.util.ArrayDeque;

public final class ListenerQueue {
    private final ArrayDeque<f_2> pending = new ArrayDeque<>();

    public void e(f_2 wrapper) {
        synchronized (pending) {
            pending.add(wrapper);
        }
    }

    void flush(g_2 task) {
        while (true) {
            f_2 next;
            synchronized (pending) {
                if (!task.d()) return;
                next = pending.poll();
            }
            if (next == null) return;
            next.run(task);
        }
    }
}
