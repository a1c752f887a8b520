package helpers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.mivivik.booster.MainActivity;

/**
 * Tells MainActivity when boosting may start: once the battery-optimisation exemption check has
 * finished and notifications may be posted.
 */
public final class BatteryOptimizationHelper {
    public final int kind;
    public Object listener;
    public MainActivity activity;
    public Context context;
    public boolean exemptionChecked;

    public BatteryOptimizationHelper(int kind) {
        this.kind = kind;
    }

    public void onBatteryOptimizationChecked() {
        // One-way: once set, the flag stays true for this helper.
        exemptionChecked = true;
    }

    /** Whether the app may post notifications: POST_NOTIFICATIONS granted on API 33+, always below. */
    public boolean canPostNotifications() {
        // Below API 33 there is no runtime notification permission, so no check is made. context
        // must be set before this runs.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isBoostingEnabled() {
        // Both must hold: a denied permission blocks boosting even after the exemption check.
        return exemptionChecked && canPostNotifications();
    }
}
