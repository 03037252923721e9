package menu.compat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.y_2;

import app.callback.FragmentHost;
import app.callback.k0_2;
import app.listeners.ReceiverDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Collections;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MenuItemHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static final class Helper extends MenuItemHelper {
        int resumed;
        String[] actions = {};

        Helper(y_2 delegate) { super(delegate); }
        Helper(Context context) { super(context); }
        Helper(k0_2 operation, N.d_2 signal) { super(operation, signal); }

        @Override public IntentFilter createIntentFilter() {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) filter.addAction(action);
            return filter;
        }
        @Override public void onResume() { resumed++; }
        @Override public void onRefresh() { }
        @Override public int getActionCount() { return actions.length; }
        @Override public void onStart() { }
        @Override public void onEvent(T2.c_2 targetListener) { }
        @Override public void onStop() { }
        @Override public void onDestroy() { }
        @Override public void onReset() { }
    }

    private int refresh(Helper helper) {
        context.sendBroadcast(new Intent("menu.REFRESH"));
        ShadowLooper.idleMainLooper();
        return helper.resumed;
    }

    @Test
    public void onPauseReplacesTheReceiverAndDropsItWithoutActions() {
        Helper helper = new Helper(new y_2(context));
        helper.actions = new String[]{"menu.REFRESH"};
        helper.onPause();
        Object first = helper.getTarget();
        assertEquals(1, ((ReceiverDispatcher) first).kind);
        assertEquals(1, refresh(helper)); // ReceiverDispatcher kind 1 calls onResume
        helper.onPause();
        assertNotSame(first, helper.getTarget());
        assertEquals(2, refresh(helper)); // the first receiver was unregistered
        helper.actions = new String[0];
        helper.onPause();
        assertNull(helper.getTarget());
        assertEquals(2, refresh(helper));
    }

    @Test
    public void removeListenerCompletesTheOperationOnceItsSetEmpties() {
        k0_2 operation = new k0_2(2, new FragmentHost());
        N.d_2 first = new N.d_2();
        N.d_2 second = new N.d_2();
        operation.e.add(first);
        operation.e.add(second);
        new Helper(operation, first).removeListener();
        new Helper(operation, first).removeListener();
        assertEquals(Collections.singleton(second), operation.e);
        assertFalse(operation.g);
        new Helper(operation, second).removeListener();
        assertTrue(operation.g);
        k0_2 empty = new k0_2(2, new FragmentHost());
        new Helper(empty, first).removeListener();
        assertFalse(empty.g);
    }

    private static <T> T item(Class<T> type, int id) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                default: return id;
            }
        }));
    }

    @Test
    public void wrapMenuItemCachesOneWrapperPerSupportItem() {
        Helper helper = new Helper(context);
        L.a_2 support = item(L.a_2.class, 7);
        MenuItem wrapper = helper.wrapMenuItem(support);
        assertSame(wrapper, helper.wrapMenuItem(support));
        assertEquals(7, wrapper.getItemId());
        assertNotSame(wrapper, helper.wrapMenuItem(item(L.a_2.class, 8)));
        MenuItem plain = item(MenuItem.class, 9);
        assertSame(plain, helper.wrapMenuItem(plain));
    }

    @Test
    public void visibleStateAndFraction() {
        FragmentHost fragment = new FragmentHost();
        fragment.S = new View(context);
        k0_2 operation = new k0_2(2, fragment);
        Helper helper = new Helper(operation, new N.d_2());
        assertTrue(helper.isVisibleState());
        fragment.S.setAlpha(0f); // visible but transparent counts as invisible
        assertFalse(helper.isVisibleState());
        operation.a = 3;         // gone and invisible agree
        assertTrue(helper.isVisibleState());
        fragment.S.setAlpha(1f);
        fragment.S.setVisibility(View.GONE);
        operation.a = 2;
        assertFalse(helper.isVisibleState());
        assertEquals(0.25f, MenuItemHelper.Companion.fraction(15, 10, 20), 0f);
    }
}
