/*
 * Checks the main screen of a fully set-up MainActivity: bar ranges and labels, the volume bar
 * against the music stream, band bars against the equalizer, preset selection and the equalizer
 * switch. Band bars have view ids equal to their band index, and band labels have the index plus
 * 7. buyPro is static and is also used by BoostingTest to unlock pro.
 */
package com.mivivik.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.equalizer.EqualizerPreset;
import app.equalizer.PresetHolder;
import app.equalizer.SavedPreset;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Lets the saved-profile load and the posted callbacks finish. */
    static void settle(MainActivity activity) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about five seconds in all), until the profile
        // adapter exists. It idles once more even if the wait ran out.
        for (int i = 0; i < 500 && activity.equalizerController.profileAdapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A test's own purchase on the billing stand-in, then the app's purchase query. */
    static void buyPro(MainActivity activity) throws Exception {
        activity.billingController.billingClient.purchases.add(new Purchase(
                "{\"productId\":\"booster_pro\",\"purchaseToken\":\"token\",\"purchaseState\":1,\"acknowledged\":false}"));
        // Querying subscriptions picks up the added purchase. The method then waits for a no-op
        // task on the background executor and idles the main looper.
        activity.billingController.queryPurchases("subs");
        activity.billingController.billingClient.getBackgroundExecutor().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    VerticalSeekBar bar(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithBarsBandsAndPresets() {
        assertEquals(15, bar(R.id.volumeBar).getMax());
        assertEquals(5000, bar(R.id.preampBar).getMax());
        assertEquals(2000, bar(R.id.noiseBar).getMax());
        assertEquals("0%", text(R.id.textViewVerticalSeekBar));
        String[] labels = {"60", "230", "620", "3600", "20k"};
        assertEquals(labels.length, ((ViewGroup) activity.findViewById(R.id.bandContainer)).getChildCount());
        for (int band = 0; band < labels.length; band++) {
            assertEquals(3000, bar(band).getMax());
            assertEquals(1500, bar(band).getProgress());
            // The label for band b has id b + 7; for example, band 4's label is id 11.
            assertEquals(labels[band], text(band + 7));
        }
        RecyclerView presets = activity.findViewById(R.id.presetsRecyclerView);
        assertEquals(4, presets.getAdapter().getItemCount());
        // Only the first of the four presets starts selected.
        assertTrue(activity.equalizerController.presets.get(0).selected);
        for (EqualizerPreset preset : activity.equalizerController.presets.subList(1, 4)) {
            assertFalse(preset.selected);
        }
    }

    @Test
    public void volumeBarSetsTheMusicVolumeAndFollowsTheKeys() {
        bar(R.id.volumeBar).setProgress(7);
        assertEquals(7, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // 7 of 15 is 46.7%, shown truncated as 46%.
        assertEquals("46%", text(R.id.textViewVerticalSeekBar));
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // After the stream changes outside the bar, a volume key makes the bar follow the stream.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(3, bar(R.id.volumeBar).getProgress());
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
        activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(15, bar(R.id.volumeBar).getProgress());
        assertEquals("100%", text(R.id.textViewVerticalSeekBar));
    }

    @Test
    public void bandBarSetsItsBandLevelShiftedByTheMinimum() {
        bar(2).setProgress(2200);
        // Band level is progress minus 1500: 2200 gives 700 and 0 gives −1500.
        assertEquals(700, activity.equalizerController.equalizer.getBandLevel((short) 2));
        bar(0).setProgress(0);
        assertEquals(-1500, activity.equalizerController.equalizer.getBandLevel((short) 0));
    }

    @Test
    public void tappingAPresetSelectsItAloneAndAppliesIt() throws Exception {
        settle(activity);
        // A saved profile marked selected, so the test can check that tapping a preset clears it.
        SavedPreset profile = new SavedPreset("Evening", 1, 2, 3, 0, 4, 5, 6, 7, 8);
        profile.selected = true;
        activity.equalizerController.profiles.add(profile);
        RecyclerView presets = activity.findViewById(R.id.presetsRecyclerView);
        ((PresetHolder) presets.findViewHolderForAdapterPosition(1)).title.performClick();
        short[] rock = {500, 300, -100, 300, 500};
        for (short band = 0; band < 5; band++) {
            assertEquals(rock[band], activity.equalizerController.equalizer.getBandLevel(band));
            assertEquals(rock[band] + 1500, bar(band).getProgress());
        }
        assertTrue(activity.equalizerController.presets.get(1).selected);
        assertFalse(activity.equalizerController.presets.get(0).selected);
        assertFalse(profile.selected);
        // Advances the clock 50 ms so delayed work posted by the first tap runs before the icon is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ((PresetHolder) presets.findViewHolderForAdapterPosition(1)).icon.performClick();
        assertEquals(1, activity.equalizerController.presetPosition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Tapping the icon of position 1 leaves position 0's icon hidden.
        assertEquals(View.GONE, ((PresetHolder) presets.findViewHolderForAdapterPosition(0)).icon.getVisibility());
    }

    @Test
    public void equalizerSwitchDisablesAndRestoresTheBands() {
        SwitchCompat equalizerSwitch = activity.findViewById(R.id.equalizerSwitch);
        // Switching off disables the equalizer, every band bar and the three profile buttons, and
        // dims labels and buttons to alpha 0.1.
        equalizerSwitch.setChecked(false);
        assertFalse(activity.equalizerController.equalizer.getEnabled());
        for (int band = 0; band < 5; band++) {
            assertFalse(bar(band).isEnabled());
            assertEquals(0.1f, activity.findViewById(band + 7).getAlpha(), 0f);
        }
        for (int id : new int[]{R.id.btn_save_profile, R.id.btn_rename_profile, R.id.btn_delete_profile}) {
            assertFalse(activity.findViewById(id).isEnabled());
            assertEquals(0.1f, activity.findViewById(id).getAlpha(), 0f);
        }
        // Switching back on restores the enabled state and full alpha; band 4 and its label, id
        // 11, are sampled.
        equalizerSwitch.setChecked(true);
        assertTrue(activity.equalizerController.equalizer.getEnabled());
        assertTrue(bar(4).isEnabled());
        assertEquals(1f, activity.findViewById(11).getAlpha(), 0f);
        assertTrue(activity.findViewById(R.id.btn_delete_profile).isEnabled());
    }
}
