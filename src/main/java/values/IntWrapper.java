package values;

/** An int that is encoded as a plain varint field. */
public final class IntWrapper {
    /**
     * Any int, negatives included. It is fixed once built.
     */
    public final int value;

    public IntWrapper(int value) {
        this.value = value;
    }
}
