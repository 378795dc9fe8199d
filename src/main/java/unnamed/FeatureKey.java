/*
 * Pairs a BetKey with a FeatureType as a value object. Equality, hashing and the string form all
 * depend on both fields, so instances can act as map or set keys.
 */
package unnamed;

import java.util.Arrays;

public final class FeatureKey {
    public final BetKey key;
    public final FeatureType feature;


    public FeatureKey(BetKey key, FeatureType feature) {
        this.key = key;
        this.feature = feature;
    }


    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof FeatureKey)) {
            return false;
        }
        FeatureKey other = (FeatureKey) obj;
        return ComponentBase.areEqual(this.key, other.key) && ComponentBase.areEqual(this.feature, other.feature);
    }


    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys give equal hashes;
        // Arrays.hashCode accepts null elements.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }


    @Override
    public final String toString() {
        CoreHelper coreHelper = new CoreHelper(this);
        coreHelper.addEntry(this.key, "key");
        coreHelper.addEntry(this.feature, "feature");
        return coreHelper.toString();
    }
}
