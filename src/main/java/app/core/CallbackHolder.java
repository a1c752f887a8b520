/*
 * Holds one RegisteredCallback, fixed at construction and exposed as a public final field.
 */
package app.core;

public final class CallbackHolder {
    public final RegisteredCallback callback;

    public CallbackHolder(RegisteredCallback callback) {
        this.callback = callback;
    }
}
