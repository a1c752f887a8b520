// Stand-in for the store's billing library (see stubs/README.md): one offer of a subscription.
package billing;

import java.util.Arrays;

public final class SubscriptionOfferDetails {
    public final String offerToken;
    public final PricingPhases pricingPhases;

    public SubscriptionOfferDetails(String offerToken, PricingPhase... phases) {
        this.offerToken = offerToken;
        this.pricingPhases = new PricingPhases(Arrays.asList(phases));
    }
}
