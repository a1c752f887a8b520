package util;

/** Builds messages from a text and a value. */
public final class StringFormat {
    private StringFormat() {
    }

    public static String format(String text, Object value) {
        // Plain concatenation. "x=" and 3 give "x=3", and a null value appends "null".
        return text + value;
    }
}
