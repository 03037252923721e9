// Stand-in for AppCompat's MenuWrapperICS: a framework Menu backed by a support menu (l_2). Calls go to the
// wrapped menu; the support items it returns are handed out wrapped, one wrapper per item.
package androidx.appcompat.view.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import collection.SimpleMap;

public class MenuWrapperICS implements android.view.Menu {
    public final Context context;
    public final l_2 menu;
    private SimpleMap<MenuItem, MenuItem> itemWrappers;

    public MenuWrapperICS(Context context, l_2 menu) {
        if (menu == null) {
            throw new IllegalArgumentException("Wrapped Object can not be null.");
        }
        this.context = context;
        this.menu = menu;
    }

    // The cached wrapper of a support item; other items are returned as they are.
    private MenuItem wrap(MenuItem item) {
        if (!(item instanceof L.a_2)) {
            return item;
        }
        if (itemWrappers == null) {
            itemWrappers = new SimpleMap<>(0);
        }
        MenuItem wrapper = itemWrappers.get(item);
        if (wrapper == null) {
            wrapper = new MenuItemWrapperICS(context, item);
            itemWrappers.put(item, wrapper);
        }
        return wrapper;
    }

    @Override public MenuItem add(CharSequence title) { return wrap(menu.add(title)); }
    @Override public MenuItem add(int titleRes) { return wrap(menu.add(titleRes)); }
    @Override public MenuItem add(int groupId, int itemId, int order, CharSequence title) { return wrap(menu.add(groupId, itemId, order, title)); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return wrap(menu.add(groupId, itemId, order, titleRes)); }
    @Override public SubMenu addSubMenu(CharSequence title) { return menu.addSubMenu(title); }
    @Override public SubMenu addSubMenu(int titleRes) { return menu.addSubMenu(titleRes); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) { return menu.addSubMenu(groupId, itemId, order, title); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return menu.addSubMenu(groupId, itemId, order, titleRes); }
    @Override public void removeItem(int id) { menu.removeItem(id); }
    @Override public void removeGroup(int groupId) { menu.removeGroup(groupId); }
    @Override public void clear() { menu.clear(); itemWrappers = null; }
    @Override public void setGroupCheckable(int group, boolean checkable, boolean exclusive) { menu.setGroupCheckable(group, checkable, exclusive); }
    @Override public void setGroupVisible(int group, boolean visible) { menu.setGroupVisible(group, visible); }
    @Override public void setGroupEnabled(int group, boolean enabled) { menu.setGroupEnabled(group, enabled); }
    @Override public boolean hasVisibleItems() { return menu.hasVisibleItems(); }
    @Override public MenuItem findItem(int id) { return wrap(menu.findItem(id)); }
    @Override public int size() { return menu.size(); }
    @Override public MenuItem getItem(int index) { return wrap(menu.getItem(index)); }
    @Override public void close() { menu.close(); }
    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return menu.performShortcut(keyCode, event, flags); }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return menu.isShortcutKey(keyCode, event); }
    @Override public boolean performIdentifierAction(int id, int flags) { return menu.performIdentifierAction(id, flags); }
    @Override public void setQwertyMode(boolean isQwerty) { menu.setQwertyMode(isQwerty); }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
            Intent intent, int flags, MenuItem[] outSpecificItems) {
        MenuItem[] items = outSpecificItems != null ? new MenuItem[outSpecificItems.length] : null;
        int result = menu.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, items);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                outSpecificItems[i] = wrap(items[i]);
            }
        }
        return result;
    }
}
