package app.core;

/** A callback that is registered with a service and held by a CallbackHolder. */
public interface RegisteredCallback {
}
