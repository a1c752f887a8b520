/*
 * Acts on one saved profile from a popup menu, where the clicked item's id picks apply, rename or
 * delete. The profile is the entry of controller.profiles at the position fixed at construction.
 * Applying writes the profile's stored values back into the activity's bars and the equalizer
 * controller, then moves the selection mark to this profile. Rename and delete only open
 * confirmation dialogs whose OK listeners receive this target and do the work.
 */
package service;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import app.equalizer.DeletePresetListener;
import app.equalizer.DismissClickListener;
import app.equalizer.EqualizerController;
import app.equalizer.EqualizerPreset;
import app.equalizer.RenameDialogListener;
import app.equalizer.SavedPreset;

import com.mivivik.booster.MainActivity;
import com.mivivik.booster.R;

/**
 * The saved profile at position in the controller's list, and what its menu does with it: apply,
 * rename or delete.
 */
public final class PresetTarget implements PopupMenu.OnMenuItemClickListener {
    public final int position;
    public final EqualizerController controller;

    public PresetTarget(int position, EqualizerController controller) {
        this.position = position;
        this.controller = controller;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.apply) {
            apply();
        } else if (item.getItemId() == R.id.rename) {
            rename();
        } else if (item.getItemId() == R.id.delete) {
            delete();
        } else {
            // Returning false reports the item as not handled.
            return false;
        }
        return true;
    }

    /** Restores the bars, the preset and the band levels that the profile holds. */
    public void apply() {
        MainActivity activity = controller.rootView;
        // Throws ClassCastException if the entry at position is not a SavedPreset.
        SavedPreset profile = (SavedPreset) controller.profiles.get(position);
        ((SeekBar) activity.findViewById(R.id.volumeBar)).setProgress(profile.volumeLevel);
        ((SeekBar) activity.findViewById(R.id.noiseBar)).setProgress(profile.boostLevel);
        // bass_level holds the loudness enhancer bar, as SavePresetListener stores it
        ((SeekBar) activity.findViewById(R.id.preampBar)).setProgress(profile.bassLevel);
        controller.selectPreset(profile.presetPosition);
        // Band bars are looked up by a view id equal to the band index. A negative stored level,
        // or an id that is not a SeekBar, leaves that bar as it is. Because this runs after
        // selectPreset, these are the last values written to the band bars.
        for (int band = 0; band < profile.bandLevels.length; band++) {
            View bar = activity.findViewById(band);
            if (profile.bandLevels[band] >= 0 && bar instanceof SeekBar) {
                ((SeekBar) bar).setProgress(profile.bandLevels[band]);
            }
        }
        // Clears the mark on every preset before setting it on this profile, so no preset stays
        // marked besides it. Both adapters are then refreshed to redraw the marks.
        for (Object preset : controller.presets) {
            ((EqualizerPreset) preset).selected = false;
        }
        profile.selected = true;
        controller.presetAdapter.notifyDataSetChanged();
        controller.profileAdapter.notifyDataSetChanged();
    }

    public void rename() {
        // Inflated with no parent because the dialog holds the view. The same view goes to
        // RenameDialogListener together with the profile.
        View inputView = LayoutInflater.from(controller.rootView).inflate(R.layout.dialog_rename_profile, null);
        SavedPreset profile = (SavedPreset) controller.profiles.get(position);
        new AlertDialog.Builder(controller.rootView).setTitle(R.string.rename_profile).setView(inputView)
                .setPositiveButton(android.R.string.ok, new RenameDialogListener(this, inputView, profile))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener(1)).show();
    }

    public void delete() {
        new AlertDialog.Builder(controller.rootView).setTitle(R.string.delete_profile)
                .setPositiveButton(android.R.string.ok, new DeletePresetListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener(2)).show();
    }
}
