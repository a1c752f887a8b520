package menus;

/** A menu; a submenu's root is the menu it opened from. */
public class MenuImpl {
    public boolean closed;

    public MenuImpl getRootMenu() {
        return this;
    }

    public void close(boolean closeAllMenus) {
        closed = true;
    }
}
