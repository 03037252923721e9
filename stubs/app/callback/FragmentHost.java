// Stand-in for androidx.fragment.app.Fragment: the fields its FragmentStore (VoiceCommandHandler kind 11),
// the retained-fragment bookkeeping, the saved-state restore (TaskRunnable kind 20) and the special-effects
// operation (app.callback.k0_2, read by MenuItemHelper) use.
package app.callback;

import android.os.Bundle;
import android.view.View;
import app.voice.VoiceCommandHandler;
import java.util.UUID;

public class FragmentHost {
    // Unique id of this fragment instance.
    public String who = UUID.randomUUID().toString();
    public boolean added;
    // Whether setRetainInstance asked to keep this fragment, and whether that change still has to be applied.
    public boolean retaining;
    public boolean retainPending;
    // The fragment's own child fragments.
    public final ChildManager childManager = new ChildManager();
    // Saved view state waiting to be restored, and the registry it is restored into.
    public Bundle savedState;
    public final StateHolder stateHolder = new StateHolder();
    // The fragment's root view (mView), null before its view is created.
    public View S;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " (" + who + ")}";
    }

    // Stand-in for the child FragmentManager: owns the store of child fragments.
    public static class ChildManager {
        public final VoiceCommandHandler fragmentStore = new VoiceCommandHandler(11);
    }

    // Stand-in for SavedStateRegistryController.
    public static class StateHolder {
        public final SavedStateStore store = new SavedStateStore();
    }

    // Stand-in for SavedStateRegistry: keeps the Bundle it was restored from.
    public static class SavedStateStore {
        public Bundle restoredState;
        public boolean restored;

        public void restore(Bundle state) {
            if (restored) {
                throw new IllegalStateException("SavedStateRegistry was already restored.");
            }
            restoredState = state;
            restored = true;
        }
    }
}
