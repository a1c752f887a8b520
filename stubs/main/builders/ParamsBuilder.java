// Stand-in for the store's billing library (see stubs/README.md): builds a product query (a
// product id and its type) or a purchase's product (its details and offer token).
package builders;

public final class ParamsBuilder {
    public final int kind;
    public Object detailsOrId;
    public String typeOrToken;

    public ParamsBuilder(int kind, boolean unused) {
        this.kind = kind;
    }
}
