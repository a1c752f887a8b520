package app.common;

/** The outcome of connecting to a service; status code 0 is success. */
public final class ConnectionResult {
    public final int statusCode;

    public ConnectionResult(int statusCode) {
        // Any code other than 0 marks a failed connection.
        this.statusCode = statusCode;
    }
}
