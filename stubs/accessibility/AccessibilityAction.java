// Stand-in for androidx.core AccessibilityNodeInfoCompat.AccessibilityActionCompat: an action id, its label
// and the command run when the action is performed.
package accessibility;

import androidx.viewpager2.widget.j_2;

public class AccessibilityAction {
    public final int id;
    public final CharSequence label;
    public final j_2 command;

    public AccessibilityAction(int id, CharSequence label) {
        this(id, label, null);
    }

    public AccessibilityAction(int id, CharSequence label, j_2 command) {
        this.id = id;
        this.label = label;
        this.command = command;
    }
}
