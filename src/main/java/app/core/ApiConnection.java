package app.core;

import app.common.ConnectionResult;

/** A live connection to an API, told when connecting fails. */
public interface ApiConnection {
    void onConnectionFailed(ConnectionResult result, Exception exception);
}
