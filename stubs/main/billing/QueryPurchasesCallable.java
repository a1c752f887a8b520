// Stand-in for the store's billing library (see stubs/README.md): the background query of the
// purchases of one product type, answered on the main thread.
package billing;

import app.equalizer.BillingResponseHandler;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryPurchasesCallable implements Callable<Object> {
    public final BillingClientImpl client;
    public final String type;
    public final BillingResponseHandler handler;
    public final int kind;

    public QueryPurchasesCallable(BillingClientImpl client, String type, BillingResponseHandler handler, int kind) {
        this.client = client;
        this.type = type;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public Object call() {
        ArrayList<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : client.purchases) {
            ProductDetails details = client.catalogue.get(purchase.c.optString("productId"));
            if (details != null && details.productType.equals(type)) {
                owned.add(purchase);
            }
        }
        // Always answers OK, unlike the billing library's purchase query, which can also report
        // errors such as a lost service connection.
        client.getMainHandler().post(() -> handler.onPurchasesResponse(BillingResults.OK, owned));
        return null;
    }
}
