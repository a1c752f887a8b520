package app.core;

import app.client.ApiClient;

/** Reacts to a client's connection coming up or being suspended. */
public abstract class ConnectionHandler {
    public ApiClient client;

    public abstract void handleConnected();

    public abstract void handleSuspended(int cause);
}
