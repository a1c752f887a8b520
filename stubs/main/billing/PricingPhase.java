// Stand-in for the store's billing library (see stubs/README.md): one priced period of an offer.
package billing;

public final class PricingPhase {
    public final String formattedPrice;
    public final long priceAmountMicros;
    public final String billingPeriod;

    public PricingPhase(String formattedPrice, long priceAmountMicros, String billingPeriod) {
        this.formattedPrice = formattedPrice;
        this.priceAmountMicros = priceAmountMicros;
        this.billingPeriod = billingPeriod;
    }
}
