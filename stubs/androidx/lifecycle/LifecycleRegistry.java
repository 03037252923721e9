// Stand-in for androidx.lifecycle's LifecycleRegistry: records the lifecycle events it is given
// (e = handleLifecycleEvent).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {
    public final List<m_2> events = new ArrayList<>();

    public void e(m_2 event) {
        events.add(event);
    }
}
