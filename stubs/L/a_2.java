// Stand-in for androidx.core.internal.view.SupportMenuItem (obfuscated L.a_2): a MenuItem.
package L;

import android.view.MenuItem;

public interface a_2 extends MenuItem {
}
