// Stand-in for the store's billing library (see stubs/README.md): what a purchase flow buys.
package billing;

import java.util.ArrayList;
import java.util.List;

import upgrade.UpdateParams;

public final class BillingFlowParams {
    public boolean hasOfferTokens;
    public UpdateParams updateParams;
    public ArrayList purchaseList;
    public List productParams;
}
