// Stand-in for the store's billing library and billing service (see stubs/README.md). It answers
// for a store that sells nothing here: setup finishes at once, purchases come only from the
// purchases list (empty unless a test adds one), product details come from a small catalogue, a
// purchase flow never buys, and acknowledging marks a purchase acknowledged.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.core.TaskRunnable;
import app.equalizer.BillingManager;
import app.equalizer.BillingResponseHandler;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.q0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import listeners.AcknowledgeListener;

import service.ConnectionTask;

import androidx.emoji2.text.o_2;
import y0.g_2;

public class BillingClientImpl {
    public final BroadcastManager broadcastManager = new BroadcastManager();
    public final Context context;
    public final List<Purchase> purchases = new ArrayList<>();
    public final Map<String, ProductDetails> catalogue = new HashMap<>();
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int state;
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BillingClientImpl(g_2 pendingPurchases, Context context, BillingManager listener) {
        this(pendingPurchases, context);
        broadcastManager.listener = listener;
    }

    public BillingClientImpl(g_2 pendingPurchases, Context context) {
        this.context = context;
        ProductDetails pro = new ProductDetails("booster_pro", "subs");
        pro.subscriptionOfferDetails = Arrays.asList(new SubscriptionOfferDetails("booster-pro-monthly",
                new PricingPhase("Free", 0L, "P1W"), new PricingPhase("$2.49", 2490000L, "P1M")));
        catalogue.put(pro.productId, pro);
    }

    /**
     * In this stub the client connects at once and posts OK. The billing library instead binds to
     * the store's service, and that can fail.
     */
    public void startConnection(BillingResponseHandler listener) {
        ConnectionTask connection = new ConnectionTask(this, listener);
        setState(2);
        mainHandler.post(() -> connection.deliverResult(BillingResults.OK));
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isReady() {
        return state == 2;
    }

    public void logEvent(int reason, int operation, BillingResult result) {
        Log.d("BillingClient", "event " + reason + " of operation " + operation + ": " + result.responseCode);
    }

    public BillingResult getErrorResult() {
        return isReady() ? BillingResults.timeoutResult : BillingResults.SERVICE_DISCONNECTED;
    }

    public ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /** Runs the call in the background; past the timeout it is cancelled and onTimeout runs. */
    public static Future executeWithTimeout(Callable call, long timeoutMillis, Runnable onTimeout, ExecutorService executor, Handler handler) {
        try {
            Future future = executor.submit(call);
            handler.postDelayed(new TaskRunnable(onTimeout, 6, future), timeoutMillis);
            return future;
        } catch (RuntimeException e) {
            q0_2.f("BillingClient", "Async task throws exception " + e);
            return null;
        }
    }

    /**
     * In this stub the answer is always OK and comes only from the local catalogue of one
     * subscription. The billing library asks the store instead.
     */
    public void queryProductDetailsAsync(QueryProductParams params, BillingResponseHandler handler) {
        ArrayList found = new ArrayList();
        for (Object query : params.productList) {
            ProductDetails details = catalogue.get(((ProductQuery) query).productId);
            if (details != null && details.productType.equals(((ProductQuery) query).productType)) {
                found.add(details);
            }
        }
        mainHandler.post(() -> handler.onProductDetailsResponse(BillingResults.OK, found));
    }

    /** The stand-in store never buys: it answers so, and tells the purchases listener too. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetailsParams product = (ProductDetailsParams) params.productParams.get(0);
        Log.i("BillingClient", "Purchase flow for " + product.productDetails.productId + " with offer " + product.offerToken + ": not bought");
        mainHandler.post(new TaskRunnable(BillingResults.PURCHASE_NOT_MADE, 8, this));
        return BillingResults.PURCHASE_NOT_MADE;
    }

    /**
     * In this stub acknowledging only sets a flag in the stored purchase JSON, with code 8 for an
     * unknown token. The billing library sends the request to the store.
     */
    public void acknowledgePurchase(o_2 params, AcknowledgeListener listener) {
        for (Purchase purchase : purchases) {
            if (params.b.equals(purchase.c.optString("purchaseToken"))) {
                try {
                    purchase.c.put("acknowledged", true);
                    Log.i("BillingClient", "Acknowledged " + params.b);
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onAcknowledgePurchaseResponse(BillingResults.OK);
                return;
            }
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(8, "Item not owned."));
    }
}
