// Stand-in for AppCompat's SupportMenu (obfuscated l_2; implemented by MenuBuilder): a Menu of support items.
package androidx.appcompat.view.menu;

import android.view.Menu;

public interface l_2 extends Menu {
}
