/*
 * Wraps a market string as a map key: equality follows the string, and the hash mixes in the
 * MARKET key type's hash.
 */
package unnamed;

public final class MarketKey {
    public final String value;
    public MarketKey(String value){
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof MarketKey) {
            return this.value.equals(((MarketKey)other).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal values give equal hashes because the XOR term is the same constant for every key.
        return KeyType.MARKET.hashCode() ^ this.value.hashCode();
    }
}
