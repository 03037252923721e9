// Stand-in for AppCompat's MenuItemImpl: a support menu item, handed to callbacks wrapped in MenuItemWrapperICS.
package menuitem;

import android.view.MenuItem;

public interface MenuItemImpl extends MenuItem {
}
