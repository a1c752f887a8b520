/*
 * Pairs an ApiKey with a Feature so the pair can serve as a key in hash-based maps. Equality, hash
 * code and string form all derive from these two fields alone.
 */
package app.core;

import app.common.Feature;
import app.internal.ObjectUtils;
import app.support.ToStringHelper;
import java.util.Arrays;

public final class CacheKey {
    public final ApiKey key;
    public final Feature feature;

    public CacheKey(ApiKey key, Feature feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof CacheKey)) {
            CacheKey cacheKey = (CacheKey) obj;
            if (ObjectUtils.equal(key, cacheKey.key) && ObjectUtils.equal(feature, cacheKey.feature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, in a fixed order, so equal keys always
        // give equal hash codes.
        return Arrays.hashCode(new Object[]{key, feature});
    }

    @Override
    public final String toString() {
        ToStringHelper toStringHelper = new ToStringHelper(this);
        toStringHelper.add(key, "key");
        toStringHelper.add(feature, "feature");
        return toStringHelper.toString();
    }
}
