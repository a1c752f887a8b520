/*
 * Drives the upgrade sheet and purchase handling of a fully set-up MainActivity through its
 * BillingManager, whose client keeps a purchases list that the tests fill directly. JUnit builds a
 * new instance per test, so each test gets a fresh activity from the field initialisers. settle
 * waits for the client's background work and the main looper before checking results. Results are
 * read from the dialog's views, the manager's purchaseCompleted flag and the lines the client logs
 * under BillingClient.
 */
package com.mivivik.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.equalizer.BillingManager;

import billing.PricingPhase;
import billing.ProductDetails;
import billing.SubscriptionOfferDetails;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    BillingManager billing = activity.billingController;

    void settle() throws Exception {
        // Waits for a no-op task on the client's background executor, then idles the main looper
        // so results posted back are delivered.
        billing.billingClient.getBackgroundExecutor().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> storeLog() {
        return ShadowLog.getLogsForTag("BillingClient").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    Purchase addPurchase(int state, boolean acknowledged) throws Exception {
        // Builds the purchase from JSON with a fixed product and token, so tests vary only the
        // state and the acknowledged flag.
        Purchase purchase = new Purchase("{\"productId\":\"booster_pro\",\"purchaseToken\":\"token\",\"purchaseState\":"
                + state + ",\"acknowledged\":" + acknowledged + "}");
        billing.billingClient.purchases.add(purchase);
        return purchase;
    }

    @Test
    public void upgradeSheetListsTheFeaturesAndNeverBuys() throws Exception {
        settle();
        billing.dialog.show();
        assertEquals("Booster Pro", ((TextView) billing.dialog.findViewById(R.id.title)).getText().toString());
        ListView features = billing.dialog.findViewById(R.id.featuresListView);
        // Four feature rows; position 2 must be the bass boost row with its title, description and
        // an icon.
        assertEquals(4, features.getAdapter().getCount());
        View bass = features.getAdapter().getView(2, null, features);
        assertEquals(activity.getString(R.string.bass_boost), ((TextView) bass.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.bass_boost_description), ((TextView) bass.findViewById(R.id.description)).getText().toString());
        assertTrue(((ImageView) bass.findViewById(R.id.icon)).getDrawable() != null);
        // The price line is looked up by its raw resource id.
        assertEquals("Then $2.49 per month, cancel any time", ((TextView) billing.dialog.findViewById(2131296769)).getText().toString());

        billing.dialog.findViewById(R.id.getPro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the buy button must start a purchase flow that the client logs as not bought,
        // leaving purchaseCompleted false.
        assertTrue(storeLog().contains("Purchase flow for booster_pro with offer booster-pro-monthly: not bought"));
        assertFalse(billing.purchaseCompleted);
        billing.dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(billing.dialog.isShowing());
    }

    @Test
    public void launchingWithoutDetailsFetchesThemAndRetries() throws Exception {
        settle();
        billing.productDetails = null;
        // With the details cleared, launching logs no flow at once. It must fetch details in the
        // background, and the flow appears only after settle.
        BillingManager.launchBillingFlow(billing);
        assertFalse(storeLog().stream().anyMatch(line -> line.startsWith("Purchase flow")));
        settle();
        assertTrue(storeLog().stream().anyMatch(line -> line.startsWith("Purchase flow for booster_pro")));

        ProductDetails emptyOffer = new ProductDetails("booster_pro", "subs");
        emptyOffer.subscriptionOfferDetails = List.of(new SubscriptionOfferDetails("", new PricingPhase("$1", 1L, "P1M")));
        billing.productDetails = emptyOffer;
        // With these replacement details, launching must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> BillingManager.launchBillingFlow(billing));
    }

    @Test
    public void resumeFindsAPurchaseAcknowledgesItAndUnlocksPro() throws Exception {
        settle();
        Purchase purchase = addPurchase(1, false);
        // Pausing and resuming makes the manager query purchases. An unacknowledged state-1
        // purchase is then acknowledged and unlocks pro.
        controller.pause().resume();
        settle();
        assertTrue(purchase.c.optBoolean("acknowledged"));
        assertTrue(billing.purchaseCompleted);
    }

    @Test
    public void pendingPurchaseUnlocksNothingAndAcknowledgedOneIsNotAcknowledgedAgain() throws Exception {
        settle();
        Purchase pending = addPurchase(4, false);
        controller.pause().resume();
        settle();
        // State 4, the pending case here, unlocks nothing and is left unacknowledged.
        assertFalse(billing.purchaseCompleted);
        assertFalse(pending.c.optBoolean("acknowledged"));

        billing.billingClient.purchases.clear();
        addPurchase(1, true);
        controller.pause().resume();
        settle();
        assertTrue(billing.purchaseCompleted);
        // An already acknowledged purchase unlocks pro without a new acknowledgement log line.
        assertFalse(storeLog().contains("Acknowledged token"));
    }
}
