// Stand-in for the store's billing library (see stubs/README.md): one product of the catalogue.
package billing;

import java.util.List;

public final class ProductDetails {
    public final String productId;
    public final String productType;
    /**
     * These fields are public and settable here. The billing library exposes only getters.
     */
    public List subscriptionOfferDetails;
    public OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    public ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }
}
