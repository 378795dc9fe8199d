/*
 * Holds two feature flags registered once with FlagSource's registry when the class loads, both
 * defaulting to false.
 */
package unnamed;

public final class FeatureFlags {
    public static final FeatureFlag featureFlagA;
    public static final FeatureFlag featureFlagB;

    static {
        FlagRegistry flagRegistry = FlagSource.registry;
        featureFlagA = flagRegistry.flag("45808752", false);
        featureFlagB = flagRegistry.flag("45776567", false);
    }
}
