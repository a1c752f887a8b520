/*
 * Starts boosting when the user touches a control, but only once notifications may be posted. Both
 * modes behave the same. Without permission, the listener asks for POST_NOTIFICATIONS with request
 * code 2 on API 33 and later, and returns true to consume the touch. With permission, it starts
 * boosting if the service is not running and returns false, so the view still handles the touch.
 */
package app.equalizer;

import android.Manifest;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import helpers.BatteryOptimizationHelper;

import com.mivivik.booster.MainActivity;

import androidx.core.app.ActivityCompat;

public final class PermissionTouchListener implements View.OnTouchListener {
    public final int mode;
    public final MainActivity activity;

    public PermissionTouchListener(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The mode does not change the behaviour; both branches run identical steps.
        switch (this.mode) {
            case 0: {
                MainActivity mainActivity = this.activity;
                if (!mainActivity.batteryOptimizationHelper.canPostNotifications()) {
                    // Ask for the notification permission first and consume the touch
                    BatteryOptimizationHelper helper = mainActivity.batteryOptimizationHelper;
                    // Below API 33 no request is made, yet the touch is still consumed while the
                    // helper reports no permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(helper.activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
                    }
                    return true;
                }
                // onTouch fires for each event of a gesture (down, move, up), so this check
                // repeats per event and only the first one that finds no running service starts
                // boosting.
                if (!mainActivity.isServiceRunning()) {
                    mainActivity.startBoosting();
                }
                return false;
            }
            default: {
                MainActivity mainActivity = this.activity;
                if (!mainActivity.batteryOptimizationHelper.canPostNotifications()) {
                    BatteryOptimizationHelper helper = mainActivity.batteryOptimizationHelper;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(helper.activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
                    }
                    return true;
                }
                if (!mainActivity.isServiceRunning()) {
                    mainActivity.startBoosting();
                }
                return false;
            }
        }
    }
}
