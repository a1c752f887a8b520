package menus;

/** Told when a menu closes or a submenu opens. */
public interface MenuCallback {
    void onCloseMenu(MenuImpl menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuImpl subMenu);
}
