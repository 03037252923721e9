// Stand-in for androidx.window.layout.WindowLayoutInfo (obfuscated B_2): the display features of a window.
package androidx.window.layout;

import java.util.List;

public final class B_2 {
    public final List<Object> displayFeatures;

    public B_2(List<Object> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }
}
