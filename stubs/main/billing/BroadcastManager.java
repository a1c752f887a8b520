// Stand-in for the store's billing library (see stubs/README.md): holds the purchases listener.
package billing;

import app.equalizer.BillingManager;

public final class BroadcastManager {
    public BillingManager listener;
}
