/*
 * Handles clicks on the saved-profile buttons of an EqualizerController. Kind 3 builds the save
 * dialog around an inflated input view and hands that view to SavePresetListener, which runs on
 * OK. Other kinds find the selected SavedPreset in controller.profiles and wrap its index in a
 * PresetTarget that deletes or renames it.
 */
package actions;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.equalizer.DismissClickListener;
import app.equalizer.EqualizerController;
import app.equalizer.SavePresetListener;
import app.equalizer.SavedPreset;

import com.mivivik.booster.R;

import service.PresetTarget;

/**
 * The saved-profile buttons: kind 3 saves the current settings under a new name, kind 4 renames
 * and kind 5 deletes the selected profile; with no profile selected, 4 and 5 do nothing.
 */
public final class ControllerClickListener implements View.OnClickListener {
    public final int kind;
    public final EqualizerController controller;

    public ControllerClickListener(int kind, EqualizerController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            // Inflated with a null parent because the dialog, not an existing view hierarchy,
            // hosts the input; SavePresetListener receives this same view.
            View inputView = LayoutInflater.from(controller.rootView).inflate(R.layout.dialog_save_profile, null);
            new AlertDialog.Builder(controller.rootView).setTitle(R.string.save_profile).setView(inputView)
                    .setPositiveButton(android.R.string.ok, new SavePresetListener(controller, inputView))
                    .setNegativeButton(android.R.string.cancel, new DismissClickListener(0)).show();
            return;
        }
        // Only the first selected profile is acted on, because the loop returns after it, and with
        // none selected nothing happens. Any kind other than 5, not just 4, renames.
        for (int i = 0; i < controller.profiles.size(); i++) {
            if (((SavedPreset) controller.profiles.get(i)).selected) {
                if (kind == 5) {
                    new PresetTarget(i, controller).delete();
                } else {
                    new PresetTarget(i, controller).rename();
                }
                return;
            }
        }
    }
}
