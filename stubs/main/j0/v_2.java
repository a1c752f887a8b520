// Stand-in for the store's billing library's testing client (see stubs/README.md).
package j0;

import android.content.Context;

import app.equalizer.BillingManager;

import billing.BillingClientImpl;

import y0.g_2;

public final class v_2 extends BillingClientImpl {
    public v_2(g_2 pendingPurchases, Context context, BillingManager listener) {
        super(pendingPurchases, context, listener);
    }

    public v_2(g_2 pendingPurchases, Context context) {
        super(pendingPurchases, context);
    }
}
