// Stand-in for the store's billing library (see stubs/README.md): receives the answer to an
// acknowledgement.
package listeners;

import billing.BillingResult;

public final class AcknowledgeListener {
    public BillingResult result;

    public void onAcknowledgePurchaseResponse(BillingResult result) {
        this.result = result;
    }
}
