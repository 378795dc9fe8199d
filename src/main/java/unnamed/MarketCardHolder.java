package unnamed;

/** A home_market_card row and the market it shows. */
public final class MarketCardHolder extends CallbackKey {
    public final MarketCardBinding binding;
    public BidResult item;

    public MarketCardHolder(MarketCardBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
