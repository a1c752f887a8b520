package menus;

/** An item of a menu, with the submenu it opens, if any. */
public class MenuItemImpl {
    public SubMenuImpl subMenu;
}
