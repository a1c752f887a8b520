// Stand-in for the store's billing library (see stubs/README.md): the price of a one-time product.
package billing;

public final class OneTimePurchaseOfferDetails {
    public final String formattedPrice;

    public OneTimePurchaseOfferDetails(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }
}
