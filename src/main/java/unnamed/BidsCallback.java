package unnamed;

import java.util.List;

/**
 * The market lists arrived for DisawarBidFragment (kind 2): its market is replaced by the fresh entry,
 * and the closed state and the review button follow it.
 */
public final class BidsCallback implements SuccessCallback {
    public final byte kind;
    public final DisawarBidFragment fragment;

    public BidsCallback(DisawarBidFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        DisawarBidFragment fragment = this.fragment;
        List markets = (List) result;
        for (int i = 0; i < markets.size(); i++) {
            BidResult m = (BidResult) markets.get(i);
            if (m.type.equals(fragment.gameName) && m.key.equals(fragment.gameInfo.key)) {
                fragment.market = m;
            }
        }
        fragment.updateClosedState();
        fragment.updateSummary();
    }
}
