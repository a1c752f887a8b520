/*
 * A submenu registers itself as its item's subMenu when constructed. getRootMenu follows
 * parentMenu links up to the first plain MenuImpl, which returns itself.
 */
package menus;

/** The menu that an item opens. */
public class SubMenuImpl extends MenuImpl {
    public final MenuImpl parentMenu;
    public final MenuItemImpl item;

    public SubMenuImpl(MenuImpl parentMenu, MenuItemImpl item) {
        this.parentMenu = parentMenu;
        this.item = item;
        item.subMenu = this;
    }

    @Override
    public MenuImpl getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
