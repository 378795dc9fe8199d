package unnamed;

/** A screen told when the balance (AppState.clock) changes. */
public interface ScreenCallbacks {
    void onDataChanged();
}
