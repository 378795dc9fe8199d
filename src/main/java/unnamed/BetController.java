package unnamed;

/**
 * Ties a bid section (easy panel, special rows, bulk cells) to its bid screen; the section's
 * handlers reach the cart, the session and the notice through fragment.
 */
public final class BetController {
    public final BidFragment fragment;

    public BetController(BidFragment fragment) {
        this.fragment = fragment;
    }

    /** Shows the sections of the method now in force again. */
    public void refresh() {
        this.fragment.rebuildSections();
    }
}
