// Stand-in for the store's billing library (see stubs/README.md): the phases of an offer, in order.
package billing;

import java.util.ArrayList;
import java.util.List;

public final class PricingPhases {
    public final List<PricingPhase> pricingPhaseList;

    public PricingPhases(List<PricingPhase> phases) {
        this.pricingPhaseList = new ArrayList<>(phases);
    }
}
