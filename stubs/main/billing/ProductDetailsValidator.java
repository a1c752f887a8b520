// Stand-in for the store's billing library (see stubs/README.md): refuses a missing product in a
// purchase flow.
package billing;

import java.util.function.Consumer;

public final class ProductDetailsValidator implements Consumer<Object> {
    @Override
    public void accept(Object params) {
        if (params == null) {
            throw new NullPointerException("ProductDetailsParams cannot be null.");
        }
    }
}
