package unnamed;

/** A game tile in a market's list and the game it shows. */
public final class TileViewHolder extends CallbackKey {
    public final ActionButtonBinding binding;
    public RouteInfo route;

    public TileViewHolder(ActionButtonBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
