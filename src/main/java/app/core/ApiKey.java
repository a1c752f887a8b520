package app.core;

/** Names the API that a client connects to; equal names are one key. */
public final class ApiKey {
    public final String apiName;

    public ApiKey(String apiName) {
        this.apiName = apiName;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests on the name alone, so separately built keys with one name find the same
        // map entry.
        return obj instanceof ApiKey && apiName.equals(((ApiKey) obj).apiName);
    }

    @Override
    public int hashCode() {
        return apiName.hashCode();
    }

    @Override
    public String toString() {
        return apiName;
    }
}
