// Stand-in for Material's SideSheetBehavior.StateSettlingTracker (tasks.SideSheetCallbackHelper): keeps
// one settle runnable (TaskRunnable kind 9) posted until the sheet reaches the target state.
package tasks;

import android.os.Handler;
import android.os.Looper;

import app.navigation.TaskRunnable;

public class SideSheetCallbackHelper {
    public final Object behavior;
    public boolean pending;
    public int targetState;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SideSheetCallbackHelper(Object behavior) {
        this.behavior = behavior;
    }

    // continueSettlingToState
    public void schedule(int state) {
        targetState = state;
        if (!pending) {
            pending = true;
            handler.post(new TaskRunnable(9, this));
        }
    }
}
