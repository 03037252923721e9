package fab;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabState {

    public final FloatingActionButton fab;
    public boolean checked;
    public int state;

    public FabState(FloatingActionButton floatingActionButton) {
        this.checked = false;
        this.state = 0;
        this.fab = floatingActionButton;
    }
}
