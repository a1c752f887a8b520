/*
 * Adapts the framework's accessibility-node requests to a ContentInfoWrapper. Node creation goes
 * through its startSupportActionMode and actions through its performAction, and compat nodes are
 * unwrapped into framework objects before being returned.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.core.ContentInfoWrapper;

/** Hands the framework's node requests to a ContentInfoWrapper. */
public class LegacyNodeProvider extends AccessibilityNodeProvider {
    public final ContentInfoWrapper compat;

    public LegacyNodeProvider(ContentInfoWrapper compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat info = compat.startSupportActionMode(virtualViewId);
        // A null compat node is passed on as null rather than unwrapped, so the framework sees no
        // node for that virtual view id.
        return info == null ? null : info.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.performAction(virtualViewId, action, arguments);
    }
}
