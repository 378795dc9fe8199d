/*
 * An immutable pairing of a cached rates preference with a defaults holder, both fixed at
 * construction.
 */
package unnamed;

public final class PricingPair {

    public final CachedPreference rates;

    public final ComponentHolder defaults;

    public PricingPair(final CachedPreference rates, final ComponentHolder defaults) {
        super();
        this.rates = rates;
        this.defaults = defaults;
    }

}
