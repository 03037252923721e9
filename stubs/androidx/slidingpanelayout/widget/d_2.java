// Stand-in for an R8-merged class that carries three library roles under one obfuscated name:
// OkHttp's FormBody.Builder (kind 20: l(name, value) collects into the lists l and m, read by r4.j_2 /
// app.http.CountdownHolder), androidx.cardview's CardViewDelegate (l = background drawable, m = the CardView,
// G = setShadowPadding) and an ML Kit log-info builder (l, m = payload parts).
package androidx.slidingpanelayout.widget;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;

public final class d_2 {
    public Object l;
    public Object m;

    public d_2(int kind) {
        if (kind == 20) {
            l = new ArrayList<String>();
            m = new ArrayList<String>();
        }
    }

    public d_2(int kind, boolean flag) {
    }

    /** FormBody.Builder.add(name, value) */
    @SuppressWarnings("unchecked")
    public d_2 l(String name, String value) {
        ((ArrayList<String>) l).add(name);
        ((ArrayList<String>) m).add(value);
        return this;
    }

    /** CardViewDelegate.setShadowPadding on the card in m. */
    public void G(int left, int top, int right, int bottom) {
        ((CardView) m).setShadowPadding(left, top, right, bottom);
    }
}
