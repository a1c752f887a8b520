package autoscroll;

/**
 * The speed ramp of an auto-scroll: from 0 it rises to 0.5 over rampUpDuration after startTime;
 * once stopped it runs from stopValue to 1 over effectiveRampDown, where the scroll step ends.
 */
public final class ScrollRamp {
    public long startTime;
    /**
     * -1 means not stopped yet; any negative stopTime keeps the ramp on its rising branch.
     */
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    public int rampUpDuration = 500;
    public int effectiveRampDown = 500;
    public float targetVelocityY;

    public float getValueAt(long now) {
        if (now < startTime) {
            return 0F;
        }
        if (stopTime < 0 || now < stopTime) {
            // With the 500 ms ramp-up, 250 ms after start gives 0.5 * 0.5 = 0.25; from 500 ms on
            // it holds at 0.5.
            return 0.5F * Math.min(1F, (now - startTime) / (float) rampUpDuration);
        }
        // Math.max(1, ...) keeps a zero ramp-down from dividing by zero; the value then jumps
        // straight to 1.
        return stopValue + (1F - stopValue) * Math.min(1F, (now - stopTime) / (float) Math.max(1, effectiveRampDown));
    }
}
