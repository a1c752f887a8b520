package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the live connection of each API. */
public final class ApiManager {
    /**
     * A concurrent map, so connections can be read and replaced from several threads without
     * outside locking.
     */
    public final Map<ApiKey, ApiConnection> connections = new ConcurrentHashMap<>();
}
