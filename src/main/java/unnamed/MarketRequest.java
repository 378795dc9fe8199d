package unnamed;

import java.util.List;

/**
 * Kind 3: the fresh market list for a market screen. The entry with the screen's kind and id
 * replaces the market it shows (times, open state), and its games are listed again.
 */
public final class MarketRequest implements SuccessCallback {
    public final MarketFragment fragment;
    public final String key;
    public final String type;
    public final byte kind;

    public MarketRequest(MarketFragment fragment, String key, String type, byte kind) {
        this.fragment = fragment;
        this.key = key;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        for (Object item : (List) result) {
            BidResult market = (BidResult) item;
            if (key.equals(market.key) && type.equals(market.type)) {
                fragment.market = market;
                fragment.refreshList();
                return;
            }
        }
    }
}
