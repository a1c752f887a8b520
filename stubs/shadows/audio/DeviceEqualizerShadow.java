// Stand-in for the device's audio-effect engine under Robolectric (see stubs/README.md), whose own
// equalizer shadow reports no level range and no presets. This one has five bands (60, 230, 910,
// 3600 and 14000 Hz), a level range of -1500..1500 millibels, band levels that it keeps, and a
// few named presets of its own that usePreset applies to the bands.
package audio;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

@Implements(Equalizer.class)
public class DeviceEqualizerShadow extends ShadowAudioEffect {
    private static final int[] CENTER_FREQUENCIES = {60000, 230000, 910000, 3600000, 14000000};
    private static final String[] PRESET_NAMES = {"Normal", "Rock", "Pop", "Jazz"};
    private static final short[][] PRESET_LEVELS = {
            {0, 0, 0, 0, 0}, {500, 300, -100, 300, 500}, {-100, 200, 500, 100, -200}, {400, 200, -200, 200, 500}};
    private final short[] levels = new short[CENTER_FREQUENCIES.length];

    /**
     * The empty body creates no native effect, so construction here never fails the way the
     * platform's Equalizer can.
     */
    @Implementation
    protected void __constructor__(int priority, int audioSession) {
    }

    @Implementation
    protected short getNumberOfBands() {
        return (short) levels.length;
    }

    @Implementation
    protected short[] getBandLevelRange() {
        return new short[]{-1500, 1500};
    }

    @Implementation
    protected int getCenterFreq(short band) {
        return CENTER_FREQUENCIES[band];
    }

    @Implementation
    protected short getBandLevel(short band) {
        return levels[band];
    }

    @Implementation
    protected void setBandLevel(short band, short level) {
        levels[band] = level;
    }

    @Implementation
    protected short getNumberOfPresets() {
        return (short) PRESET_NAMES.length;
    }

    @Implementation
    protected String getPresetName(short preset) {
        return PRESET_NAMES[preset];
    }

    @Implementation
    protected void usePreset(short preset) {
        System.arraycopy(PRESET_LEVELS[preset], 0, levels, 0, levels.length);
    }
}
