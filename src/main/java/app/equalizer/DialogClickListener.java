/*
 * Handles clicks for BillingManager's dialog: action 0 starts launchBillingFlow, and any other
 * action dismisses manager.dialog.
 */
package app.equalizer;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final BillingManager manager;
    public final int action;

    public DialogClickListener(BillingManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        // Any action other than 0 falls to default, so unknown codes close the dialog.
        switch (action) {
            case 0:
                BillingManager.launchBillingFlow(manager);
                break;
            default:
                manager.dialog.dismiss();
                break;
        }
    }
}
