package sheet;

/** Brings a bottom sheet that is settling to its target state. */
public final class SettleTracker {
    /**
     * This is typed Object, so it must be cast before use.
     */
    public Object behavior;
    public int targetState;
    public boolean isPosted;
}
