/*
 * Covers how the activity and AudioService start, adjust and stop boosting. The service test
 * drives AudioService directly with intents. The activity tests read what the app sent through
 * serviceIntents, which consumes the queue of started services, so tests call it once to discard
 * start-up intents before checking later ones. Each path is chosen by setting Robolectric shadows
 * for billing, the notification permission, the battery-optimisation exemption and whether the
 * service already runs.
 */
package com.mivivik.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BoostingTest {
    Application app = RuntimeEnvironment.getApplication();

    /** Drains the intents sent to AudioService, as "action" or "action:extra". */
    List<String> serviceIntents() {
        List<String> intents = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            assertEquals(AudioService.class.getName(), i.getComponent().getClassName());
            // loudnessGain is checked first, so an intent carrying both extras shows only that
            // one.
            String extra = i.hasExtra("loudnessGain") ? ":" + i.getIntExtra("loudnessGain", -1)
                    : i.hasExtra("bassBoostStrength") ? ":" + i.getIntExtra("bassBoostStrength", -1) : "";
            intents.add(i.getAction() + extra);
        }
        return intents;
    }

    static ShadowActivity.IntentForResult exemptionRequest(MainActivity activity) {
        // Skips and consumes other started-for-result activities until one has request code 2;
        // returns null if none is left.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (started.requestCode == 2) {
                return started;
            }
        }
        return null;
    }

    static MotionEvent touch() {
        // A single ACTION_DOWN at x 10, y 50 with no meta state.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 50, 0);
    }

    void exemptAndAllowNotifications() {
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void serviceBoostsInTheForegroundUntilStopped() {
        ServiceController<AudioService> controller = Robolectric.buildService(AudioService.class,
                new Intent("ACTION_START_BOOSTING").putExtra("loudnessGain", 800)).create().startCommand(0, 1);
        AudioService service = controller.get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(800f, service.loudnessEnhancer.getTargetGain(), 0f);
        assertTrue(service.loudnessEnhancer.getEnabled() && service.bassBoost.getEnabled());
        // Later start commands with the set actions change the running effects in place.
        controller.withIntent(new Intent("ACTION_SET_LOUDNESS_GAIN").putExtra("loudnessGain", 1500)).startCommand(0, 2);
        controller.withIntent(new Intent("ACTION_SET_BASS_BOOST_STRENGTH").putExtra("bassBoostStrength", 700)).startCommand(0, 3);
        assertEquals(1500f, service.loudnessEnhancer.getTargetGain(), 0f);
        assertEquals(700, service.bassBoost.getRoundedStrength());
        // Stopping releases the loudness enhancer, leaves the foreground and stops the service
        // itself.
        controller.withIntent(new Intent("ACTION_STOP_BOOSTING")).startCommand(0, 4);
        assertNull(service.loudnessEnhancer);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void loudnessAndBassAreProOnly() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards the intents sent during start-up.
        serviceIntents();
        VerticalSeekBar preamp = activity.findViewById(R.id.preampBar);
        VerticalSeekBar noise = activity.findViewById(R.id.noiseBar);
        // Without pro, moving the preamp bar opens the billing dialog. Both bars then read 0, and
        // no intent is sent.
        preamp.setProgress(2500);
        assertTrue(activity.billingController.dialog.isShowing());
        noise.setProgress(500);
        assertEquals(0, preamp.getProgress() + noise.getProgress());
        assertEquals(List.of(), serviceIntents());
        activity.billingController.dialog.dismiss();

        MainActivityTest.buyPro(activity);
        preamp.setProgress(2500);
        noise.setProgress(500);
        // With pro, each bar sends its value. The labels show progress over max: 2500 of 5000
        // gives 50% and 500 of 2000 gives 25%.
        assertEquals(List.of("ACTION_SET_LOUDNESS_GAIN:2500", "ACTION_SET_BASS_BOOST_STRENGTH:500"), serviceIntents());
        assertEquals("50%", ((TextView) activity.findViewById(R.id.textPreamp)).getText().toString());
        assertEquals("25%", ((TextView) activity.findViewById(R.id.textNoiseControl)).getText().toString());
        assertFalse(activity.billingController.dialog.isShowing());
    }

    @Test
    public void touchingABoostBarNeedsTheNotificationPermission() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        serviceIntents();
        // The touch is consumed, but without the permission only a permission request follows.
        assertTrue(activity.findViewById(R.id.preampBar).dispatchTouchEvent(touch()));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertEquals(List.of(), serviceIntents());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.findViewById(R.id.noiseBar).dispatchTouchEvent(touch());
        // Once the permission is granted, touching a boost bar starts boosting with gain 0 while
        // the service is not running.
        assertEquals(List.of("ACTION_START_BOOSTING:0"), serviceIntents());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, AudioService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(running));
        activity.findViewById(R.id.preampBar).dispatchTouchEvent(touch());
        // With AudioService reported as running, touching sends nothing.
        assertEquals(List.of(), serviceIntents());
    }

    @Test
    public void bandBarsMoveOnlyForPro() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VerticalSeekBar band = activity.findViewById(0);
        // A 400-pixel-high bar, so the touch at y 50 lies an eighth of the way down.
        band.layout(0, 0, 40, 400);
        assertTrue(band.dispatchTouchEvent(touch()));
        assertTrue(activity.billingController.dialog.isShowing());
        // Without pro, the bar keeps its middle position of 1500 and the dialog opens.
        assertEquals(1500, band.getProgress());
        activity.billingController.dialog.dismiss();

        MainActivityTest.buyPro(activity);
        band.dispatchTouchEvent(touch());
        // With pro, the touch maps to 3000 × (1 − 50/400) = 2625, and the band level is 2625 −
        // 1500 = 1125.
        assertEquals(2625, band.getProgress());
        assertEquals(1125, activity.equalizerController.equalizer.getBandLevel((short) 0));
        assertFalse(activity.billingController.dialog.isShowing());
    }

    @Test
    public void startAsksForTheExemptionAndBoostsOnceAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Notifications are allowed but no exemption is set, so start-up asks for one with request
        // code 2 and holds off boosting.
        ShadowActivity.IntentForResult asked = exemptionRequest(activity);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.intent.getAction());
        assertEquals(List.of(), serviceIntents());
        // Even result code 0 lets boosting start.
        shadowOf(activity).receiveResult(asked.intent, 0, null);
        assertEquals(List.of("ACTION_START_BOOSTING:0"), serviceIntents());
    }

    @Test
    public void startStopsALeftoverServiceAndBoostsAndDestroyStops() {
        exemptAndAllowNotifications();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, AudioService.class);
        // A service reported as already running is stopped first, and boosting is then started
        // afresh.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(running));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The exemption is granted, so none is requested.
        assertNull(exemptionRequest(controller.get()));
        assertEquals(List.of("ACTION_STOP_BOOSTING", "ACTION_START_BOOSTING:0"), serviceIntents());
        // Destroying the activity stops the service and releases the equalizer.
        controller.destroy();
        assertEquals(List.of("ACTION_STOP_BOOSTING"), serviceIntents());
        assertNull(controller.get().equalizerController.equalizer);
    }
}
