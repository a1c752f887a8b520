/*
 * A value type for an API feature. Two features are equal only when both name and version match,
 * and hashCode hashes the same pair so the two agree for use as map keys. toString gives
 * name@version, for example "maps@3".
 */
package app.common;

import java.util.Objects;

/** A named feature of a service API, at a version. */
public final class Feature {
    public final String name;
    public final long version;

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Feature && name.equals(((Feature) obj).name) && version == ((Feature) obj).version;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, version);
    }

    @Override
    public String toString() {
        return name + "@" + version;
    }
}
