package unnamed;

/**
 * A screen's reaction to a picked market. 13 is Home's market card (its Play button or the card
 * itself): it opens that market's games.
 */
public final class FragmentAction implements GameRowCallback {
    public final Object target;
    public final byte kind;

    public FragmentAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGameSelected(BidResult game) {
        switch (kind) {
            case 13: {
                MarketFragment market = new MarketFragment();
                market.market = game;
                Navigator.open(market);
                return;
            }
        }
    }
}
