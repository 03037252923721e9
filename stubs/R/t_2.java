// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (obfuscated R.t_2): `s` is onApplyWindowInsets.
package R;

import android.view.View;

public interface t_2 {
    m0_2 s(View view, m0_2 insets);
}
