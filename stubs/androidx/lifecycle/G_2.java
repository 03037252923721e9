// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (obfuscated androidx.lifecycle.G_2): counts
// started and resumed activities and dispatches the app's pause and stop.
package androidx.lifecycle;

public class G_2 {
    public int k; // started activities
    public int l; // resumed activities
    public boolean m = true; // pause sent
    public boolean n = true; // stop sent
    public final LifecycleRegistry p = new LifecycleRegistry();
}
