/*
 * Runs the subscription purchase flow behind BillingManager's dialog. loadProductDetails opens a
 * billing connection with a BillingResponseHandler as listener, and that handler's callbacks fill
 * productDetails, query owned purchases and pass each purchase to acknowledgePurchase.
 * launchBillingFlow needs productDetails with subscription offers. Without them it sets
 * retryPending and reconnects, and the handler's product details callback relaunches the flow.
 * purchaseCompleted, productDetails, retryPending and dialog are shared with the handler and the
 * click listeners.
 */
package app.equalizer;

import android.app.Dialog;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.D_2;
import com.google.android.gms.internal.play_billing.T_2;
import com.google.android.gms.internal.play_billing.q0_2;
import com.mivivik.booster.MainActivity;

import app.core.TaskRunnable;

import builders.ParamsBuilder;

import listeners.AcknowledgeListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import upgrade.UpdateParams;

import billing.BillingClientImpl;
import billing.BillingFlowParams;
import billing.BillingResult;
import billing.BillingResults;
import billing.ProductDetails;
import billing.ProductDetailsParams;
import billing.ProductDetailsValidator;
import billing.QueryPurchasesCallable;
import billing.SubscriptionOfferDetails;

import collect.ImmutableList;
import collect.ImmutableSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class BillingManager {
    /**
     * Dismissed once a purchase is recorded; the handler also writes the price into one of its
     * views.
     */
    public BottomSheetDialog dialog;
    /**
     * Set by acknowledgePurchase for any purchase whose state is not 4; once true, the handler
     * stops querying purchases and product details.
     */
    public boolean purchaseCompleted;
    public BillingClientImpl billingClient;
    /**
     * Passed to launchBillingFlow, while activity below supplies string resources.
     */
    public MainActivity hostActivity;
    public ProductDetails productDetails;
    public MainActivity activity;
    /**
     * Set when a launch found no usable product details. A later successful product details
     * response checks it and calls launchBillingFlow again, which clears it first.
     */
    public boolean retryPending;

    public void loadProductDetails() {
        BillingResponseHandler handler = new BillingResponseHandler(this);
        billingClient.startConnection(handler);
    }

    public static void launchBillingFlow(BillingManager manager) {
        manager.retryPending = false;
        ProductDetails productDetails = manager.productDetails;
        // Missing details or a missing offer list means nothing can be bought yet, so reconnect
        // and let the handler retry.
        if (productDetails == null || productDetails.subscriptionOfferDetails == null) {
            manager.retryPending = true;
            manager.loadProductDetails();
        } else {
            ParamsBuilder builder = new ParamsBuilder(20, false);
            builder.detailsOrId = productDetails;
            String str = null;
            if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                productDetails.getOneTimePurchaseOfferDetails().getClass();
                str = productDetails.getOneTimePurchaseOfferDetails().formattedPrice;
                if (str != null) {
                    builder.typeOrToken = str;
                }
            }
            // Only the first subscription offer is bought; an empty token makes the launch throw
            // IllegalArgumentException.
            String offerToken = ((SubscriptionOfferDetails) productDetails.subscriptionOfferDetails.get(0)).offerToken;
            if (TextUtils.isEmpty(offerToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            builder.typeOrToken = offerToken;
            ProductDetails details = (ProductDetails) builder.detailsOrId;
            if (details == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            if (details.subscriptionOfferDetails != null && offerToken == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            ProductDetailsParams temp = new ProductDetailsParams(builder);
            int i = ImmutableSupport.CAPACITY_HINT;
            ImmutableList immutableList = new ImmutableList(temp);
            ArrayList arrayList = new ArrayList(immutableList);
            boolean isEmpty = arrayList.isEmpty();
            if (isEmpty) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            arrayList.forEach(new ProductDetailsValidator());
            BillingFlowParams billingFlowParams = new BillingFlowParams();
            // True when the first product's offer list is non-empty; the get(0) above already
            // needed one entry.
            billingFlowParams.hasOfferTokens = (!isEmpty && !((ProductDetailsParams) arrayList.get(0)).productDetails.getSubscriptionOfferDetails().isEmpty());
            boolean z = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
            boolean isEmpty2 = true ^ TextUtils.isEmpty(null);
            if (z && isEmpty2) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            billingFlowParams.updateParams = new UpdateParams();
            billingFlowParams.purchaseList = new ArrayList();
            billingFlowParams.productParams = D_2.k(arrayList);
            manager.billingClient.launchBillingFlow(manager.hostActivity, billingFlowParams);
        }
    }

    /**
     * Asks for owned purchases of one type and reports through a new handler's
     * onPurchasesResponse, which acts only on response code 0. With a null client nothing happens
     * and no callback is made.
     */
    public void queryPurchases(String type) {
        BillingClientImpl client = this.billingClient;
        if (client != null) {
            BillingResponseHandler handler = new BillingResponseHandler(this);
            // A client that is not ready reports the disconnected result at once instead of
            // running the query.
            if (!client.isReady()) {
                BillingResult billingResult = BillingResults.SERVICE_DISCONNECTED;
                client.logEvent(2, 9, billingResult);
                com.google.android.gms.internal.play_billing.A_2 emptyPurchases = D_2.b;
                handler.onPurchasesResponse(billingResult, T_2.e);
            } else if (TextUtils.isEmpty(type)) {
                q0_2.f("BillingClient", "Please provide a valid product type.");
                BillingResult billingResult2 = BillingResults.INVALID_PRODUCT_TYPE;
                client.logEvent(50, 9, billingResult2);
                com.google.android.gms.internal.play_billing.A_2 emptyPurchases = D_2.b;
                handler.onPurchasesResponse(billingResult2, T_2.e);
            } else if (BillingClientImpl.executeWithTimeout(new QueryPurchasesCallable(client, type, handler, 1), 30000L, new TaskRunnable(client, handler, 5, false), client.getBackgroundExecutor(), client.getMainHandler()) == null) {
                BillingResult billingResult3 = client.getErrorResult();
                client.logEvent(25, 9, billingResult3);
                com.google.android.gms.internal.play_billing.A_2 emptyPurchases = D_2.b;
                handler.onPurchasesResponse(billingResult3, T_2.e);
            }
        }
    }

    /**
     * purchaseState defaults to 1 when absent, so a purchase without it counts as completed. Only
     * state 4 leaves the flag, the dialog and acknowledgement untouched.
     */
    public void acknowledgePurchase(final Purchase purchase) {
        int optInt = purchase.c.optInt("purchaseState", 1);
        if (optInt != 4) {
            purchaseCompleted = true;
            Dialog dialog2 = dialog;
            if (dialog2 != null && dialog2.isShowing()) {
                dialog.dismiss();
            }
            // A missing acknowledged flag defaults to true, so only purchases explicitly marked
            // false are acknowledged.
            boolean optBoolean = purchase.c.optBoolean("acknowledged", true);
            if (!optBoolean) {
                JSONObject jSONObject = purchase.c;
                String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                if (optString == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                androidx.emoji2.text.o_2 object = new androidx.emoji2.text.o_2();
                object.b = optString;
                AcknowledgeListener acknowledgePurchaseResponseListener = new AcknowledgeListener();
                // The result goes to a new AcknowledgeListener; nothing here waits for it, and a
                // failure changes no state.
                billingClient.acknowledgePurchase(object, acknowledgePurchaseResponseListener);
            }
        }
    }

    /**
     * Acknowledges purchases only when the response code is 0 and the list is non-null; otherwise
     * the update is ignored.
     */
    public void handlePurchases(BillingResult billingResult, List purchases) {
        if (billingResult.responseCode == 0 && purchases != null) {
            for (Object x : purchases) {
                acknowledgePurchase((Purchase) x);
            }
        }
    }
}
