package unnamed;

/**
 * The kinds of typed string keys; MarketKey mixes its kind into its hash.
 */
public enum KeyType {
    MARKET
}
