package menus;

import app.core.ContentInfoWrapper;

/**
 * Runs a moment after an item of a showing menu is hovered: the popup shown after that menu
 * closes, and the item's submenu, if any, is told to its callback.
 */
public final class HoverTask implements Runnable {
    public final ContentInfoWrapper owner;
    public final PopupInfo next;
    public final MenuItemImpl item;
    public final MenuImpl menu;

    public HoverTask(ContentInfoWrapper owner, PopupInfo next, MenuItemImpl item, MenuImpl menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            // Closes only that one menu (false), leaving the other showing menus open.
            next.menu.close(false);
        }
        // An item with no submenu only gets the close above.
        if (item != null && item.subMenu != null) {
            owner.onOpenSubMenu(item.subMenu);
        }
    }
}
