// Stand-in for androidx DrawerLayout: holds the scrim colour drawn over the content.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public int scrimColor = 0x99000000;

    public DrawerLayout(Context context) {
        super(context);
    }

    public void setScrimColor(int color) {
        scrimColor = color;
        invalidate();
    }
}
