package unnamed;

import android.content.Context;

/** Small lookups the bid and wallet code shares. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    /** A market that takes no bids now; a missing market counts as closed. */
    public static boolean isClosed(BidResult market) {
        return market == null || !market.active;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The user's status (balance and limits) as LoadingState 1 loads it; a failure is a WalletException. */
    public static BidResponse fetchWallet() throws WalletException {
        try {
            return (BidResponse) new LoadingState((byte) 1).call();
        } catch (WalletException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RequestException(e.getMessage(), null);
        }
    }
}
