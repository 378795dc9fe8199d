package unnamed;

/** Told which market a Home list row or card was tapped for. */
public interface GameRowCallback {
    void onGameSelected(BidResult game);
}
