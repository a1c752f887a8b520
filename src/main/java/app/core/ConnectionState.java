package app.core;

/** One client's connection to an API through an ApiManager, with what it signs in with. */
public final class ConnectionState {
    public Object manager;
    public Object apiKey;
    public boolean connected;
    public Object client;
    public Object accountAccessor;
    public Object scopes;
}
