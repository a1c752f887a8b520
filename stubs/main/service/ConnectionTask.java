// Stand-in for the store's billing library (see stubs/README.md): the connection to the billing
// service, which tells the setup listener how setup ended.
package service;

import app.equalizer.BillingResponseHandler;

import billing.BillingClientImpl;
import billing.BillingResult;

public final class ConnectionTask {
    public final BillingClientImpl client;
    public final BillingResponseHandler listener;

    public ConnectionTask(BillingClientImpl client, BillingResponseHandler listener) {
        this.client = client;
        this.listener = listener;
    }

    public void deliverResult(BillingResult result) {
        listener.queryProductDetails(result);
    }
}
