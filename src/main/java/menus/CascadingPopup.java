package menus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** Menus shown as cascading popups, each submenu beside its parent, in the order shown. */
public final class CascadingPopup {
    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<PopupInfo> showingMenus = new ArrayList<>();
}
