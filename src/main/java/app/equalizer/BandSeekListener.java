/*
 * Routes seek-bar movements on the main screen to one of three audio controls, chosen by the mode
 * given at construction. Mode 0 sets the music stream volume directly through the activity's
 * AudioManager. Mode 1 sends a loudness gain to AudioService as a start-service intent, and any
 * other mode sends a bass boost strength the same way. Both service-backed modes act only when the
 * billing controller reports a completed purchase; otherwise they show the billing dialog and snap
 * the bar back to zero. Each applied change also stores a truncated percentage in the activity's
 * shared levelPercent field and shows it in a label.
 */
package app.equalizer;

import android.content.Intent;
import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivivik.booster.AudioService;
import com.mivivik.booster.MainActivity;
import com.mivivik.booster.R;
import com.mivivik.booster.VerticalSeekBar;

public final class BandSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Selects the control: 0 is volume, 1 is loudness gain, and any other value is bass boost in
     * onProgressChanged. The touch callbacks dispatch only for 0, 1 and 2.
     */
    public final int mode;
    public final MainActivity activity;
    public final VerticalSeekBar bar;

    public BandSeekListener(MainActivity mainActivity, VerticalSeekBar verticalSeekBar, int i) {
        this.mode = i;
        this.activity = mainActivity;
        this.bar = verticalSeekBar;
    }

    private final void onSeekBarReset(SeekBar seekBar) {
    }

    private final void onSeekBarRelease(SeekBar seekBar) {
    }

    private final void onSeekBarUpdate(SeekBar seekBar) {
    }

    private final void onSeekBarAttach(SeekBar seekBar) {
    }

    private final void onSeekBarDetach(SeekBar seekBar) {
    }

    private final void onSeekBarFinish(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
        int i = this.mode;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                // Flag 0 changes the music stream without showing the system volume UI.
                mainActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, p, 0);
                // The division is done in doubles so it does not truncate to 0 before scaling. For
                // example, p 7 on a bar with max 15 gives 46.67, which the cast cuts to 46, shown
                // as "46%".
                mainActivity.levelPercent = (int) ((double) p / (double) this.bar.getMax() * 100.0);
                ((TextView) this.activity.findViewById(R.id.textViewVerticalSeekBar)).setText(this.activity.levelPercent + "%");
                break;
            case 1:
                // Locked until purchase. The same check guards the bass boost branch below.
                if (mainActivity.billingController.purchaseCompleted) {
                    mainActivity.loudnessGain = p;
                    // A new intent replaces the one held in the activity's serviceIntent field,
                    // and startService delivers the action and value to the service.
                    mainActivity.serviceIntent = new Intent(mainActivity, AudioService.class);
                    mainActivity.serviceIntent.setAction("ACTION_SET_LOUDNESS_GAIN");
                    mainActivity.serviceIntent.putExtra("loudnessGain", mainActivity.loudnessGain);
                    mainActivity.startService(mainActivity.serviceIntent);

                    mainActivity.levelPercent = (int) ((double) p / (double) this.bar.getMax() * 100.0);
                    ((TextView) this.activity.findViewById(R.id.textPreamp)).setText(this.activity.levelPercent + "%");
                } else {
                    // Without a dialog, only the reset below happens.
                    if (mainActivity.billingController.dialog != null) {
                        mainActivity.billingController.dialog.show();
                    }
                    // Keeps a locked control at zero. When the bar was not already at zero, this
                    // call re-enters onProgressChanged with p 0 and takes this branch again.
                    this.bar.setProgress(0);
                }
                break;
            default:
                // Reached for every mode other than 0 and 1.
                if (mainActivity.billingController.purchaseCompleted) {
                    mainActivity.bassBoostStrength = p;
                    mainActivity.serviceIntent = new Intent(mainActivity, AudioService.class);
                    mainActivity.serviceIntent.setAction("ACTION_SET_BASS_BOOST_STRENGTH");
                    mainActivity.serviceIntent.putExtra("bassBoostStrength", mainActivity.bassBoostStrength);
                    mainActivity.startService(mainActivity.serviceIntent);

                    mainActivity.levelPercent = (int) ((double) p / (double) this.bar.getMax() * 100.0);
                    ((TextView) this.activity.findViewById(R.id.textNoiseControl)).setText(this.activity.levelPercent + "%");
                } else {
                    if (mainActivity.billingController.dialog != null) {
                        mainActivity.billingController.dialog.show();
                    }
                    this.bar.setProgress(0);
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                this.onSeekBarAttach(seekBar);
                break;
            case 1:
                this.onSeekBarDetach(seekBar);
                break;
            case 2:
                this.onSeekBarUpdate(seekBar);
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                this.onSeekBarReset(seekBar);
                break;
            case 1:
                this.onSeekBarRelease(seekBar);
                break;
            case 2:
                this.onSeekBarFinish(seekBar);
                break;
        }
    }
}
