// Stand-in for androidx.appcompat.view.ActionMode.Callback (destroy and click under the project's names).
package actionmode;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallbacks {
    boolean onCreateActionMode(ActionModeHandle mode, Menu menu);
    boolean onPrepareActionMode(ActionModeHandle mode, Menu menu);
    void onDestroyActionMode2(ActionModeHandle mode);
    boolean onActionItemClicked2(ActionModeHandle mode, MenuItem item);
}
