package unnamed;

/** Tap on an amount chip: puts the chip's amount in the amount field. */
public final class ChipClickHandler implements Runnable {
    public final AddFundsFragment fragment;
    public final long amount;

    public ChipClickHandler(AddFundsFragment fragment, long amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void run() {
        AddFundsFragment fragment = this.fragment;
        if (fragment.binding == null || fragment.isBusy()) return;
        fragment.binding.amount.setText(String.valueOf(amount));
        fragment.updateChipStates();
    }
}
