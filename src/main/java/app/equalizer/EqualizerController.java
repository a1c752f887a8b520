/*
 * Holds the equalizer screen's shared state: the built-in presets and saved profiles with their
 * adapters, the platform Equalizer, and the activity. The constructor sets nothing, so these
 * fields are filled in by assignment elsewhere. selectPreset marks one built-in preset as chosen,
 * applies it to the Equalizer, moves each band seek bar to match, and clears any saved-profile
 * selection.
 */
package app.equalizer;

import android.media.audiofx.Equalizer;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mivivik.booster.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class EqualizerController {
    public RecyclerView presetsRecyclerView;
    public PresetAdapter presetAdapter;
    public ArrayList<EqualizerPreset> presets;
    public ArrayList profiles;
    public PresetAdapter profileAdapter;
    public boolean firstLoad;
    public Equalizer equalizer;
    public int presetPosition;
    public MainActivity rootView;
    public BillingManager billingController;
    public RecyclerView bassRecyclerView;
    public MainActivity context;

    public EqualizerController() {
    }

    /**
     * i must be a valid index into presets. It is also passed as the Equalizer preset number, so
     * the list order has to match the platform's preset order.
     */
    public final void selectPreset(int i) {
        this.presetPosition = i;
        Iterator it = this.presets.iterator();
        while (it.hasNext()) {
            ((EqualizerPreset) it.next()).selected = false;
        }
        EqualizerPreset preset = (EqualizerPreset) this.presets.get(i);
        // The loop above cleared every flag, so this negation always yields true.
        preset.selected = !((EqualizerPreset) this.presets.get(i)).selected;
        if (this.equalizer != null) {
            try {
                this.equalizer.usePreset((short) i);
                // Seek-bar progress starts at 0, so each level is shifted by the minimum. With a
                // range of -1500 to 1500 millibels, a band level of 300 becomes progress 1800.
                short minLevel = this.equalizer.getBandLevelRange()[0];
                // Band seek bars use the band index as their view id
                for (short band = 0; band < this.equalizer.getNumberOfBands(); ++band) {
                    ((SeekBar) this.rootView.findViewById(band)).setProgress(this.equalizer.getBandLevel(band) - minLevel);
                }
            } catch (Exception exception) {
                // On failure the row shows as unselected, but bars already moved keep their new
                // positions.
                preset.selected = false;
            }
        }
        this.presetAdapter.notifyDataSetChanged();
        // profiles may be null or empty before any saved profiles exist.
        if (this.profiles != null && !this.profiles.isEmpty()) {
            it = this.profiles.iterator();
            while (it.hasNext()) {
                ((SavedPreset) it.next()).selected = false;
            }
            this.profileAdapter.notifyDataSetChanged();
        }
    }
}
