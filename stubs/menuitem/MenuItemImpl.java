// Stand-in for AppCompat's MenuItemImpl: a support menu item (L.a_2 = SupportMenuItem), handed to callbacks
// wrapped in MenuItemWrapperICS.
package menuitem;

public interface MenuItemImpl extends L.a_2 {
}
