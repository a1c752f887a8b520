package listeners;

import android.view.MotionEvent;
import android.view.View;

import app.equalizer.BillingManager;
import app.equalizer.EqualizerController;

/**
 * On a band bar: band editing is the Pro "Premium equalizer". Unpaid, a touch shows the upgrade
 * sheet and is consumed; paid, it passes on to the bar.
 */
public final class BandTouchListener implements View.OnTouchListener {
    public final int kind;
    public final EqualizerController controller;

    public BandTouchListener(int kind, EqualizerController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        BillingManager billing = controller.billingController;
        if (billing.purchaseCompleted) {
            // false lets the bar handle the touch as usual.
            return false;
        }
        // With no dialog yet, the touch is still consumed, so an unpaid user cannot move a band.
        if (billing.dialog != null) {
            billing.dialog.show();
        }
        return true;
    }
}
