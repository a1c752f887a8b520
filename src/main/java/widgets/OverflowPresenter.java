package widgets;

import menus.MenuCallback;
import menus.MenuImpl;

/** Shows a menu's overflow items, and tells its callback what happens to them. */
public final class OverflowPresenter {
    /**
     * Both fields start unset and are assigned from outside before use.
     */
    public MenuImpl menu;
    public MenuCallback callback;
}
