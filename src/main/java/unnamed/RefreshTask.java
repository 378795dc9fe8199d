package unnamed;

/**
 * The one-minute refresh of a bid screen: kind 7 reloads BetSlipFragment's market, kind 2
 * DisawarBidFragment's status; each run schedules the next. Only one is pending at a time, since the
 * screens cancel it before scheduling and when they pause.
 */
public final class RefreshTask implements Runnable {
    public final byte kind;
    public final PushedScreenFragment fragment;

    public RefreshTask(PushedScreenFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!this.fragment.isAdded()) {
            return;
        }
        if (this.kind == 7) {
            ((BetSlipFragment) this.fragment).loadMarket();
        } else {
            ((DisawarBidFragment) this.fragment).requestStatus();
        }
        AppThreads.scheduleDelayed(this, 60000L);
    }
}
