// Stand-in for androidx.core.view.accessibility.AccessibilityViewCommand (obfuscated S.n): `a` is perform(view).
package S;

import android.view.View;

public interface n {
    boolean a(View view);
}
