package unnamed;

/** Told when the stored wallet balance changes. */
public interface BalanceListener {
    void onBalanceChanged();
}
