package app.core;

/** A font request in progress and the callback that gets the font. */
public final class FontLoadState {
    public Object fontCallback;
}
