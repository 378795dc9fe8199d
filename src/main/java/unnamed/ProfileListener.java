package unnamed;

/** Told when the signed-in user's profile was loaded or saved (PurchaseState.listeners, TaskDispatcher 23). */
public interface ProfileListener {
    void onChanged();
}
