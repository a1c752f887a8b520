package encoding.api;

/**
 * An object that can report its size.
 */
public interface Sizeable {
    /** Returns the size of this object. */
    long size();
}
