// Stand-in for the store's billing library (see stubs/README.md): one product to look up.
package billing;

import builders.ParamsBuilder;

public final class ProductQuery {
    public final String productId;
    public final String productType;

    public ProductQuery(ParamsBuilder builder) {
        this.productId = (String) builder.detailsOrId;
        this.productType = builder.typeOrToken;
    }
}
