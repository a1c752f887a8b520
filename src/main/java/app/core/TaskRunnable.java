/*
 * Runs one of many small deferred jobs, chosen by the integer kind set at construction, using two
 * untyped slots, target and argument, whose types depend on kind. The jobs finish an API
 * connection attempt, deliver a loaded typeface, pass a value to a consumer, complete a task under
 * a lock, report billing timeouts, cancel a slow billing future, load saved equalizer presets from
 * SQLite, wire or remove lifecycle callbacks, and stop an activity by reflection. Callers must
 * pair each kind with objects of the types its branch casts to, or run throws ClassCastException.
 */
package app.core;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import billing.BillingClientImpl;
import billing.BillingResult;
import billing.BillingResults;
import app.client.ApiClient;
import app.common.ConnectionResult;
import app.equalizer.BillingResponseHandler;
import app.equalizer.EqualizerController;
import app.equalizer.BillingManager;
import app.equalizer.SavedPreset;
import app.equalizer.SettingsDbHelper;
import app.function.ValueConsumer;
import app.internal.AccountAccessor;
import app.recreate.ActivityRecreator;
import app.recreate.LifecycleCheckCallbacks;
import app.support.FontCallback;
import app.task.CompletionListener;
import app.task.Task;

import com.google.android.gms.internal.play_billing.D_2;
import com.google.android.gms.internal.play_billing.T_2;
import com.google.android.gms.internal.play_billing.q0_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run: values 0 to 12 have their own cases, and any other value falls to
     * the reflective stop-activity path.
     */
    public final int kind;
    /**
     * Per-kind operand, for example a ConnectionState for kind 0, a Typeface for kind 1, or the
     * activity token in the default branch.
     */
    public final Object target;
    /**
     * Second per-kind operand, for example the ConnectionResult for kind 0, a BillingClientImpl
     * for kinds 5, 7, 8 and 9, or the main-thread Handler for kind 10.
     */
    public final Object argument;

    /**
     * Builds the preset-loading job (kind 10). The Handler bound to the main looper is kept so the
     * follow-up can be posted to the UI thread after loading.
     */
    public TaskRunnable(EqualizerController controller) {
        kind = 10;
        target = controller;
        argument = new Handler(Looper.getMainLooper());
    }

    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Same as the three-argument constructor, but target and argument come in the other order and
     * the boolean is not stored.
     */
    public TaskRunnable(Object argument, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Fixes kind 4, whose branch in run returns at once.
     */
    public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean swiping) {
        kind = 4;
        target = behavior;
        argument = view;
    }

    @Override
    public final void run() {
        // Set only when the connection result reports status code 0.
        boolean success = false;
        switch (this.kind) {
            case 0:
                ConnectionState state = (ConnectionState) this.target;
                // Looks up the live connection for this state's ApiKey. If it is no longer in the
                // manager's map, the result is dropped.
                ApiConnection connection = (ApiConnection) ((ApiManager) state.manager).connections.get((ApiKey) state.apiKey);
                if (connection != null) {
                    ConnectionResult result = (ConnectionResult) argument;
                    if (result.statusCode == 0) {
                        success = true;
                    }
                    if (success) {
                        state.connected = true;
                        ApiClient client = (ApiClient) state.client;
                        // Clients that need sign-in fetch the service only when an account
                        // accessor exists, passing the state's own scopes; otherwise nothing more
                        // happens.
                        if (client.requiresSignIn()) {
                            if (state.connected) {
                                AccountAccessor accessor = (AccountAccessor) state.accountAccessor;
                                if (accessor != null) {
                                    client.getRemoteService(accessor, (Set) state.scopes);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Clients without sign-in are asked for the service with no account and
                        // their default scopes.
                        try {
                            client.getRemoteService(null, client.getDefaultScopes());
                            return;
                        } catch (SecurityException e) {
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                            client.disconnect("Failed to get service from broker.");
                            connection.onConnectionFailed(new ConnectionResult(10), null);
                            return;
                        }
                    } else {
                        // Any non-zero status is handed to the connection unchanged.
                        connection.onConnectionFailed(result, null);
                        return;
                    }
                }
                return;
            case 1:
                // The callback comes from the FontLoadState in argument and may be null, in which
                // case the typeface is dropped.
                FontCallback fontCallback = (FontCallback) ((FontLoadState) argument).fontCallback;
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved((Typeface) target);
                    return;
                }
                return;
            // Here argument is the consumer and target is the value, the reverse of most other
            // kinds.
            case 2:
                ((ValueConsumer) argument).accept(target);
                return;
            case 3:
                // Holding the listener's lock during the callback serializes it with any other
                // code that synchronizes on the same lock.
                synchronized (((CompletionListener) target).lock) {
                    ((CompletionListener) target).callback.onComplete((Task) argument);
                }
                return;
            case 4:
                return;
            // Kinds 5, 7 and 9 follow one pattern: log event 24 with a per-kind code (9, 7 or 3)
            // and the shared timeout result, then answer the waiting handler. Kind 5 answers with
            // T_2.e as the product details list.
            case 5:
                BillingClientImpl billingClient = (BillingClientImpl) argument;
                billingClient.getClass();
                BillingResult timeoutResult = BillingResults.timeoutResult;
                billingClient.logEvent(24, 9, timeoutResult);
                com.google.android.gms.internal.play_billing.A_2 sharedInstance = D_2.b;
                T_2 detailsList = T_2.e;
                ((BillingResponseHandler) target).onProductDetailsResponse(timeoutResult, detailsList);
                return;
            case 6:
                Future future = (Future) argument;
                // A future that already finished or was cancelled is left alone, so the fallback
                // below runs only when the task is actually cut short.
                if (future.isDone() || future.isCancelled()) {
                    return;
                }
                // cancel(true) interrupts the task if it is running. The optional target runnable
                // then acts as the timeout fallback.
                future.cancel(true);
                q0_2.f("BillingClient", "Async task is taking too long, cancel it!");
                Runnable runnable = (Runnable) target;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 7:
                BillingClientImpl billingClient2 = (BillingClientImpl) argument;
                BillingResult timeoutResult2 = BillingResults.timeoutResult;
                // The purchases callback receives a fresh empty list alongside the timeout result.
                billingClient2.logEvent(24, 7, timeoutResult2);
                ((BillingResponseHandler) target).onPurchasesResponse(timeoutResult2, new ArrayList());
                return;
            case 8:
                BillingClientImpl billingClient3 = (BillingClientImpl) argument;
                BillingResult billingResult = (BillingResult) target;
                // Delivers the BillingResult in target to the broadcast manager's listener with a
                // null purchase list, or only logs when no listener is set.
                if ((BillingManager) billingClient3.broadcastManager.listener != null) {
                    ((BillingManager) billingClient3.broadcastManager.listener).handlePurchases(billingResult, null);
                    return;
                } else {
                    q0_2.f("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            case 9:
                BillingClientImpl billingClient4 = (BillingClientImpl) argument;
                billingClient4.getClass();
                // Only the event is logged; the handler is not called back.
                billingClient4.logEvent(24, 3, BillingResults.timeoutResult);
                ((BillingResponseHandler) target).getClass();
                return;
            case 10:
                EqualizerController controller = (EqualizerController) target;
                // Reads every row of audio_settings into SavedPreset objects, on whatever thread
                // executes this runnable.
                SettingsDbHelper dbHelper = new SettingsDbHelper(controller.context);
                ArrayList<SavedPreset> presets = new ArrayList<>();

                try {
                    SQLiteDatabase db = dbHelper.getReadableDatabase();
                    String query = "SELECT * FROM audio_settings";
                    Cursor cursor = db.rawQuery(query, null);

                    // A null cursor or an empty table leaves the list empty.
                    if (cursor != null && cursor.moveToFirst()) {
                        // Column indices are resolved once. getColumnIndex returns -1 for an
                        // absent column, and the loop below replaces such columns with defaults.
                        int titleIndex = cursor.getColumnIndex("title");
                        int volumeIndex = cursor.getColumnIndex("volume_level");
                        int boostIndex = cursor.getColumnIndex("boost_level");
                        int bassIndex = cursor.getColumnIndex("bass_level");
                        int positionIndex = cursor.getColumnIndex("preset_position");
                        int band1Index = cursor.getColumnIndex("first_band_level");
                        int band2Index = cursor.getColumnIndex("second_band_level");
                        int band3Index = cursor.getColumnIndex("third_band_level");
                        int band4Index = cursor.getColumnIndex("fourth_band_level");
                        int band5Index = cursor.getColumnIndex("fifth_band_level");

                        do {
                            // A missing title becomes the empty string; missing volume, boost and
                            // bass become 0; missing position and band levels become -1. For
                            // example, a table without preset_position gives every preset position
                            // -1.
                            String title = titleIndex != -1 ? cursor.getString(titleIndex) : "";
                            int volume = volumeIndex != -1 ? cursor.getInt(volumeIndex) : 0;
                            int boost = boostIndex != -1 ? cursor.getInt(boostIndex) : 0;
                            int bass = bassIndex != -1 ? cursor.getInt(bassIndex) : 0;
                            int position = positionIndex != -1 ? cursor.getInt(positionIndex) : -1;
                            int band1 = band1Index != -1 ? cursor.getInt(band1Index) : -1;
                            int band2 = band2Index != -1 ? cursor.getInt(band2Index) : -1;
                            int band3 = band3Index != -1 ? cursor.getInt(band3Index) : -1;
                            int band4 = band4Index != -1 ? cursor.getInt(band4Index) : -1;
                            int band5 = band5Index != -1 ? cursor.getInt(band5Index) : -1;

                            presets.add(new SavedPreset(title, volume, boost, bass, position, band1, band2, band3, band4, band5));
                        } while (cursor.moveToNext());
                    }

                    if (cursor != null) {
                        cursor.close();
                    }
                    db.close();
                } catch (Exception e) {
                    // A database error is only printed, and rows read before it stay in the list.
                    e.printStackTrace();
                }

                // The list is assigned even if loading failed. Then a kind-20 DispatchRunnable
                // wrapping this runnable is posted to the main-thread Handler from the
                // constructor.
                controller.profiles = presets;
                ((Handler) argument).post(new DispatchRunnable(20, this));
                return;
            case 11:
                ((LifecycleCheckCallbacks) argument).activity = target;
                return;
            // Detaches the callbacks in target from the Application in argument.
            case 12:
                ((Application) argument).unregisterActivityLifecycleCallbacks((LifecycleCheckCallbacks) target);
                return;
            // Reached for any kind outside 0 to 12. Here argument is the receiver and target is
            // the activity token.
            default:
                // Stops the activity through the reflected performStopActivity method.
                Object receiver = this.argument;
                Object token = this.target;
                try {
                    // Uses the three-parameter performStopActivity when it is available, otherwise
                    // the two-parameter one. Both are passed false after the token.
                    Method method = ActivityRecreator.performStopActivity3Params;
                    if (method != null) {
                        method.invoke(receiver, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStopActivity2Params.invoke(receiver, token, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException exception) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Other RuntimeExceptions, including subclasses, are swallowed, and
                    // any other throwable is logged.
                    if (exception.getClass() == RuntimeException.class && exception.getMessage() != null && exception.getMessage().startsWith("Unable to stop")) {
                        throw exception;
                    }
                    return;
                } catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                    return;
                }
        }
    }
}
