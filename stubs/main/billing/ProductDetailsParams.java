// Stand-in for the store's billing library (see stubs/README.md): a product and the offer to buy.
package billing;

import builders.ParamsBuilder;

public final class ProductDetailsParams {
    public final ProductDetails productDetails;
    public final String offerToken;

    public ProductDetailsParams(ParamsBuilder builder) {
        this.productDetails = (ProductDetails) builder.detailsOrId;
        this.offerToken = builder.typeOrToken;
    }
}
