package app.equalizer;

import android.widget.SeekBar;

public final class BandLevelListener implements SeekBar.OnSeekBarChangeListener{
    public final EqualizerController equalizer;
    public final short levelOffset;
    public final short band;
    public BandLevelListener(EqualizerController equalizer,short band,short levelOffset)
    {this.equalizer = equalizer;this.band = band;this.levelOffset = levelOffset;}
    @Override
    public void onStartTrackingTouch(SeekBar p1){}
    @Override
    public void onStopTrackingTouch(SeekBar p1){}
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        try{equalizer.equalizer.setBandLevel(band, (short) (i + levelOffset));}
        catch(Exception ignored){}
    }
}
