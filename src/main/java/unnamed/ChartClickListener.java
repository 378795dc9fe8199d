package unnamed;

import android.view.View;

/** A market card's chart link: opens that market's results chart. */
public final class ChartClickListener implements View.OnClickListener {
    public final HomeListAdapter adapter;
    public final MarketCardHolder holder;

    public ChartClickListener(HomeListAdapter adapter, MarketCardHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The holder is rebound as the list scrolls, so the market is read at tap time.
        BidResult market = holder.item;
        if (market != null) {
            Navigator.open(new ChartFragment(market));
        }
    }
}
