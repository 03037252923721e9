// Stand-in for androidx.core.view.ViewCompat's accessibility-action helpers. The actions of each view are kept
// in weakViews and offered / performed through one shared View.AccessibilityDelegate.
package compat;

import accessibility.AccessibilityAction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import androidx.viewpager2.widget.j_2;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ViewCompat {
    // The accessibility actions added to each view, by view (weakly held).
    public static final WeakHashMap<View, ArrayList<AccessibilityAction>> weakViews = new WeakHashMap<>();

    private static final View.AccessibilityDelegate DELEGATE = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            for (AccessibilityAction action : actions(host)) {
                info.addAction(new AccessibilityNodeInfo.AccessibilityAction(action.id, action.label));
            }
        }

        @Override
        public boolean performAccessibilityAction(View host, int actionId, Bundle arguments) {
            for (AccessibilityAction action : actions(host)) {
                if (action.id == actionId && action.command != null) {
                    return action.command.perform(host, arguments);
                }
            }
            return super.performAccessibilityAction(host, actionId, arguments);
        }
    };

    private ViewCompat() {
    }

    private static ArrayList<AccessibilityAction> actions(View view) {
        ArrayList<AccessibilityAction> list = weakViews.get(view);
        return list != null ? list : new ArrayList<>();
    }

    // Drops the view's action with this id, if any.
    public static void removeAction(View view, int actionId) {
        ArrayList<AccessibilityAction> list = weakViews.get(view);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id == actionId) {
                    list.remove(i);
                    notifyStateChanged(view, 0);
                    return;
                }
            }
        }
    }

    /**
     * Replaces the view's action with replaced's id by one with the given label and command; with neither a
     * label nor a command the action is only removed.
     */
    public static void replaceAction(View view, AccessibilityAction replaced, CharSequence label, j_2 command) {
        if (label == null && command == null) {
            removeAction(view, replaced.id);
            return;
        }
        if (view.getAccessibilityDelegate() != DELEGATE) {
            view.setAccessibilityDelegate(DELEGATE);
        }
        removeAction(view, replaced.id);
        ArrayList<AccessibilityAction> list = weakViews.get(view);
        if (list == null) {
            list = new ArrayList<>();
            weakViews.put(view, list);
        }
        list.add(new AccessibilityAction(replaced.id, label, command));
        notifyStateChanged(view, 0);
    }

    // Tells accessibility services (when any is on) that the view's state changed.
    public static void notifyStateChanged(View view, int changeType) {
        AccessibilityManager manager =
                (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled()) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain();
        event.setEventType(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setContentChangeTypes(changeType);
        view.sendAccessibilityEventUnchecked(event);
    }
}
