package app.client;

import app.internal.AccountAccessor;

import java.util.Set;

/** A client of a remote service API. */
public interface ApiClient {
    boolean requiresSignIn();

    void getRemoteService(AccountAccessor accountAccessor, Set scopes);

    Set getDefaultScopes();

    void disconnect(String reason);
}
