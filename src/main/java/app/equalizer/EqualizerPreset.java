/*
 * Holds a built-in preset's display name and the selection flag that its row displays.
 */
package app.equalizer;

public final class EqualizerPreset {
    public String name;
    public boolean selected;

    public EqualizerPreset() {
    }
}
