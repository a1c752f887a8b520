/*
 * Applies seek bar progress to one equalizer band, shifted by a fixed offset.
 */
package app.equalizer;

import android.widget.SeekBar;

public final class BandLevelListener implements SeekBar.OnSeekBarChangeListener{
    public final EqualizerController controller;
    public final short levelOffset;
    public final short band;
    public BandLevelListener(EqualizerController controller,short band,short levelOffset)
    {this.controller = controller;this.band = band;this.levelOffset = levelOffset;}
    @Override
    public void onStartTrackingTouch(SeekBar seekBar){}
    @Override
    public void onStopTrackingTouch(SeekBar seekBar){}
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The level is progress plus levelOffset, cast to short: an offset of -1500 with progress
        // 1500 gives 0. Any exception from the equalizer is swallowed silently.
        try{controller.equalizer.setBandLevel(band, (short) (progress + levelOffset));}
        catch(Exception ignored){}
    }
}
