/*
 * Applies the equalizer switch state. The profile delete, rename and save buttons and the per-band
 * views are enabled, or dimmed to 0.1 alpha, and the controller's equalizer is turned on or off.
 */
package app.equalizer;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.mivivik.booster.MainActivity;
import com.mivivik.booster.R;

public final class EqualizerToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final MainActivity activity;
    public final EqualizerController controller;

    public EqualizerToggleListener(EqualizerController controller,MainActivity activity)
    {this.controller = controller;this.activity = activity;}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // The profile buttons change even when no equalizer exists.
        activity.findViewById(R.id.btn_delete_profile).setEnabled(isChecked);
        activity.findViewById(R.id.btn_delete_profile).setAlpha(isChecked ? 1.0f : 0.1f);
        activity.findViewById(R.id.btn_rename_profile).setEnabled(isChecked);
        activity.findViewById(R.id.btn_rename_profile).setAlpha(isChecked ? 1.0f : 0.1f);
        activity.findViewById(R.id.btn_save_profile).setEnabled(isChecked);
        activity.findViewById(R.id.btn_save_profile).setAlpha(isChecked ? 1.0f : 0.1f);
        if (controller.equalizer != null) {
            try {
                controller.equalizer.setEnabled(isChecked);
                // Per-band views are found by id: the view whose id is the band index is enabled
                // and faded, while the one with id band+7 is only faded.
                for (short band = 0; band < controller.equalizer.getNumberOfBands(); band++) {
                    activity.findViewById(band).setEnabled(isChecked);
                    activity.findViewById(band).setAlpha(isChecked ? 1.0f : 0.1f);
                    activity.findViewById(band+7).setAlpha(isChecked ? 1.0f : 0.1f);

                }
            } catch (Exception e) {
                // An exception from the equalizer or a missing band view stops the loop and shows
                // a toast; bands already updated keep their new state.
                Toast.makeText(activity, "The equalizer could not be switched.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
