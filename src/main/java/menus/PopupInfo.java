package menus;

/** A menu shown in a popup. */
public final class PopupInfo {
    public final MenuImpl menu;

    public PopupInfo(MenuImpl menu) {
        this.menu = menu;
    }
}
