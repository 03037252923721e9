// Stand-in for androidx.viewpager2.widget.ViewPager2 (obfuscated member names kept): a paging view with an
// adapter, an orientation, a current item and a user-input switch.
package androidx.viewpager2.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ViewPager2 extends FrameLayout {
    // The page adapter (a() is the item count), or null.
    public Adapter adapter;
    // Whether the user (and accessibility) may change pages.
    public boolean B = true;
    // 0 horizontal, 1 vertical.
    public int orientation;
    // The layout manager (C() is the layout direction, 1 = right to left).
    public final LayoutManager q = new LayoutManager(this);
    // The current item.
    public int n;

    public ViewPager2(Context context) {
        super(context);
    }

    // Moves to item, kept within the adapter's items.
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.a() <= 0) {
            return;
        }
        n = Math.max(0, Math.min(item, adapter.a() - 1));
    }

    // Stand-in for RecyclerView.Adapter.
    public abstract static class Adapter {
        public abstract int a();
    }

    // Stand-in for the pager's LinearLayoutManager.
    public static class LayoutManager {
        private final ViewPager2 pager;

        LayoutManager(ViewPager2 pager) {
            this.pager = pager;
        }

        public int C() {
            return pager.getLayoutDirection();
        }
    }
}
