package app.equalizer;

/**
 * A saved profile, one row of audio_settings: the three bar levels, the selected preset and the
 * five band levels (-1 marks a band that the row does not hold).
 */
public final class SavedPreset {
    public String title;
    public final int volumeLevel;
    public final int boostLevel;
    public final int bassLevel;
    public final int presetPosition;
    public final int[] bandLevels;
    /**
     * Neither final nor a constructor argument, so every new preset starts unselected.
     */
    public boolean selected;

    public SavedPreset(String title, int volumeLevel, int boostLevel, int bassLevel, int presetPosition,
                       int firstBandLevel, int secondBandLevel, int thirdBandLevel, int fourthBandLevel, int fifthBandLevel) {
        this.title = title;
        this.volumeLevel = volumeLevel;
        this.boostLevel = boostLevel;
        this.bassLevel = bassLevel;
        this.presetPosition = presetPosition;
        // Kept in band order: index 0 is the first band and index 4 the fifth.
        this.bandLevels = new int[]{firstBandLevel, secondBandLevel, thirdBandLevel, fourthBandLevel, fifthBandLevel};
    }
}
