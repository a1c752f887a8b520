/*
 * Extends LegacyNodeProvider with findFocus, which asks the same inherited compat wrapper, through
 * getSupportActionMode, for the node holding the given focus kind. It unwraps that node, or
 * returns null when there is none.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.core.ContentInfoWrapper;

/** A LegacyNodeProvider that also answers for the focused node. */
public final class ModernNodeProvider extends LegacyNodeProvider {
    public ModernNodeProvider(ContentInfoWrapper compat) {
        super(compat);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat info = compat.getSupportActionMode(focus);
        return info == null ? null : info.unwrap();
    }
}
