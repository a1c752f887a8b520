/*
 * Receives billing callbacks for one BillingManager and updates its shared state.
 * queryProductDetails, on response code 0, queries both purchase types and then requests details
 * for a single subscription product, with a new handler as listener. onProductDetailsResponse
 * stores those details, shows the first paid price in the dialog and resumes a waiting launch.
 * onPurchasesResponse hands each purchase to acknowledgePurchase.
 */
package app.equalizer;

import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.D_2;

import billing.BillingResult;
import billing.PricingPhase;
import billing.ProductDetails;
import billing.ProductQuery;
import billing.QueryProductParams;
import billing.SubscriptionOfferDetails;

import builders.ParamsBuilder;

import collect.ImmutableIteratorImpl;
import collect.ImmutableList;
import collect.ImmutableListIterator;
import collect.ImmutableSupport;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class BillingResponseHandler {
    public final BillingManager manager;

    public BillingResponseHandler(BillingManager manager) {
        this.manager = manager;
    }

    public void queryProductDetails(BillingResult billingResult) {
        BillingManager manager = this.manager;
        if (billingResult.responseCode == 0) {
            if (!manager.purchaseCompleted) {
                manager.queryPurchases("inapp");
                manager.queryPurchases("subs");
            }
            // Checked again because a purchase callback may already have set purchaseCompleted;
            // once it is set, no product details are requested.
            if (!manager.purchaseCompleted) {
                // The product id comes from a string resource and is queried as type subs.
                String prod = manager.activity.getString(2131886287);
                ParamsBuilder builder = new ParamsBuilder(21, false);
                builder.detailsOrId = prod;
                builder.typeOrToken = "subs";
                if (prod == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                ProductQuery query = new ProductQuery(builder);
                int i = ImmutableSupport.CAPACITY_HINT;
                ImmutableList immutableList = new ImmutableList(query);
                QueryProductParams params = new QueryProductParams();
                if (immutableList.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }
                HashSet hashSet = new HashSet();
                ImmutableListIterator it = immutableList.immutableIterator();
                while (true) {
                    ImmutableIteratorImpl iterator = (ImmutableIteratorImpl) it;
                    if (iterator.done) {
                        break;
                    }
                    Object next = iterator.next();
                    // play_pass_subs entries are left out of the type check. With a single query
                    // the set holds at most one type, so the size check cannot fail.
                    if (!"play_pass_subs".equals(((ProductQuery) next).productType)) {
                        hashSet.add(((ProductQuery) next).productType);
                    }
                }
                if (hashSet.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }
                params.productList = D_2.k(immutableList);
                if (params.productList == null) {
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }
                // The query goes out with a fresh params copy and a new handler, whose
                // onProductDetailsResponse receives the answer.
                QueryProductParams temp = new QueryProductParams();
                temp.productList = params.productList;
                BillingResponseHandler handler = new BillingResponseHandler(manager);
                manager.billingClient.queryProductDetailsAsync(temp, handler);
            }
        }
    }

    public void onProductDetailsResponse(BillingResult billingResult, ArrayList productDetailsList) {
        String priceText1;
        if (billingResult.responseCode == 0) {
            // Each entry overwrites productDetails, so the last one wins; an empty list keeps the
            // details stored earlier.
            for (Object obj : productDetailsList) {
                manager.productDetails = (ProductDetails) obj;
            }
            ProductDetails productDetails1 = manager.productDetails;
            if (productDetails1 != null) {
                List offerDetailsList = productDetails1.subscriptionOfferDetails;
                if (offerDetailsList != null) {
                    // Only the first offer is inspected. Its first pricing phase with a positive
                    // micros amount and a billing period containing P supplies the price: for
                    // phases of 0 and 1990000 micros, the second is chosen.
                    SubscriptionOfferDetails offerDetails = (SubscriptionOfferDetails) offerDetailsList.get(0);
                    ArrayList pricingPhases = (ArrayList) offerDetails.pricingPhases.pricingPhaseList;
                    PricingPhase p = null;
                    Iterator phaseIterator = pricingPhases.iterator();
                    while (phaseIterator.hasNext()) {
                        PricingPhase pricingPhase = (PricingPhase) phaseIterator.next();
                        if (pricingPhase.priceAmountMicros > 0L && pricingPhase.billingPeriod.contains("P")) {
                            p = pricingPhase;
                            break;
                        }
                    }
                    priceText1 = p != null ? p.formattedPrice : null;
                    if (priceText1 != null) {
                        // The $1.99 placeholder in the resource text is replaced with the
                        // formatted price and shown in a view of manager.dialog, which must
                        // already exist.
                        String priceText = manager.activity.getString(2131886292).replace("$1.99", priceText1);
                        TextView textView = manager.dialog.findViewById(2131296769);
                        textView.setText(priceText);
                    }
                }
            }
            // A launch that found no details resumes here. If details are still missing, it sets
            // retryPending and reconnects again.
            if (manager.retryPending) {
                BillingManager.launchBillingFlow(manager);
            }
        }
    }

    public void onPurchasesResponse(BillingResult billingResult, List purchasesList) {
        // Purchases are handled only for response code 0 and a non-empty list; the list is read
        // only after the code check passes.
        if (billingResult.responseCode == 0 && !purchasesList.isEmpty()) {
            for (Object obj : purchasesList) {
                manager.acknowledgePurchase((Purchase) obj);
            }
        }
    }
}
