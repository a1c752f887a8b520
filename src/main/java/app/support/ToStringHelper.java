/*
 * Builds the text after the class's simple name, and add returns this for chaining. For example,
 * on a Point instance, add(3, "x").add(null, "y") gives "Point{x=3, y=null}".
 */
package app.support;

/** Builds "Name{field=value, ...}" for an object's toString. */
public final class ToStringHelper {
    private final StringBuilder text;
    /**
     * Empty before the first pair so no comma leads, then ", " for every later pair.
     */
    private String separator = "";

    public ToStringHelper(Object instance) {
        text = new StringBuilder(instance.getClass().getSimpleName()).append('{');
    }

    public ToStringHelper add(Object value, String name) {
        text.append(separator).append(name).append('=').append(value);
        separator = ", ";
        return this;
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
