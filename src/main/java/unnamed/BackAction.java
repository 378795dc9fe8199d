package unnamed;

/** Kind 0: the back link of a game's chart on the charts screen, which returns to the games list. */
public final class BackAction implements Runnable {
    public final ResultChartFragment fragment;
    public final byte kind;

    public BackAction(ResultChartFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.onBackPressed();
    }
}
