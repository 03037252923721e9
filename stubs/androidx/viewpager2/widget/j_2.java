// Stand-in for ViewPager2's page accessibility command (an AccessibilityViewCommand): kind 0 pages forward,
// kind 1 backward; the page actions of the kind 9 VoiceCommandHandler are rebuilt afterwards.
package androidx.viewpager2.widget;

import android.os.Bundle;
import android.view.View;
import app.voice.VoiceCommandHandler;

public class j_2 {
    public final VoiceCommandHandler provider;
    public final int kind;

    public j_2(VoiceCommandHandler provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    // Pages the pager by one item when user input is enabled; always reports the action as handled.
    public boolean perform(View view, Bundle arguments) {
        ViewPager2 pager = (ViewPager2) view;
        int item = pager.n + (kind == 0 ? 1 : -1);
        if (pager.B) {
            pager.setCurrentItem(item);
            provider.updatePageActions();
        }
        return true;
    }
}
