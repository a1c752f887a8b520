package com.mivivik.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.equalizer.EqualizerPreset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startsWithBarsBandsAndPresets() {
        assertEquals(15, ((VerticalSeekBar) activity.findViewById(R.id.volumeBar)).getMax());
        assertEquals(5000, ((VerticalSeekBar) activity.findViewById(R.id.preampBar)).getMax());
        assertEquals(2000, ((VerticalSeekBar) activity.findViewById(R.id.noiseBar)).getMax());
        assertEquals("0%", ((TextView) activity.findViewById(R.id.textViewVerticalSeekBar)).getText().toString());
        String[] labels = {"60", "230", "620", "3600", "20k"};
        assertEquals(labels.length, ((ViewGroup) activity.findViewById(R.id.bandContainer)).getChildCount());
        for (int band = 0; band < labels.length; band++) {
            VerticalSeekBar bar = activity.findViewById(band);
            assertEquals(3000, bar.getMax());
            assertEquals(1500, bar.getProgress());
            assertEquals(labels[band], ((TextView) activity.findViewById(band + 7)).getText().toString());
        }
        RecyclerView presets = activity.findViewById(R.id.presetsRecyclerView);
        assertEquals(4, presets.getAdapter().getItemCount());
        assertTrue(activity.equalizerController.presets.get(0).selected);
        for (EqualizerPreset preset : activity.equalizerController.presets.subList(1, 4)) {
            assertFalse(preset.selected);
        }
    }
}
