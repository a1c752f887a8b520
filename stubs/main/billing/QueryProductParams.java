// Stand-in for the store's billing library (see stubs/README.md): the products to look up.
package billing;

import java.util.List;

public final class QueryProductParams {
    public List productList;
}
