package unnamed;

/** Wallet figures and calls of Add funds. */
public final class WalletApi {
    /** Amounts of the five chips, in chip order. */
    public static final long[] denominations = {100L, 500L, 1000L, 2000L, 5000L};

    private WalletApi() {
    }

    /**
     * Sends add_fund. CoreHelper passes the request's failures (a RequestException and the other
     * WalletExceptions) through unchecked, so they are declared here for the callers to catch.
     */
    public static AddFundsResult addFunds(String reference, long amount) throws WalletException {
        return MenuBuilder.addFunds(reference, amount);
    }
}
