/*
 * Immutable pair of a numeric amount and its currency text, both set once.
 */
package unnamed;

public final class CurrencyAmount {
    public final String currency;
    public final double value;

    public CurrencyAmount(double value, String currency) {
        this.currency = currency;
        this.value = value;
    }
}
