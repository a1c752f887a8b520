package widgets;

import menus.MenuImpl;
import menus.MenuItemImpl;

/** Told when an item of a menu is hovered and left. */
public interface HoverListener {
    /**
     * Both calls carry the menu, so one listener can serve several menus.
     */
    void onItemHoverEnter(MenuImpl menu, MenuItemImpl item);

    void onItemHoverExit(MenuImpl menu, MenuItemImpl item);
}
