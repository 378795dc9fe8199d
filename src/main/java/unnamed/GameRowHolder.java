package unnamed;

import android.view.View;

/**
 * A home_game_row row: binding.first is the row, binding.second its name; item is the market
 * shown.
 */
public final class GameRowHolder extends CallbackKey {
    public final CoreHelper binding;
    public BidResult item;

    public GameRowHolder(CoreHelper binding) {
        super((View) binding.first);
        this.binding = binding;
    }
}
