// Stand-in for the store's billing library (see stubs/README.md): the answers it gives.
package billing;

public final class BillingResults {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Billing service is not connected.");
    public static final BillingResult INVALID_PRODUCT_TYPE = new BillingResult(5, "Invalid product type.");
    public static final BillingResult timeoutResult = new BillingResult(-3, "The request timed out.");
    /**
     * Code 1 is the billing library's USER_CANCELED response code.
     */
    public static final BillingResult PURCHASE_NOT_MADE = new BillingResult(1, "The stand-in store makes no purchase.");

    private BillingResults() {
    }
}
