package unnamed;

/**
 * Retry of the how-to-play page's error state: 0 when nothing was loaded yet, 1 after a failed
 * load. Both load again with the full loading state.
 */
public final class RetryListener implements Runnable {
    public final HomeInformationFragment fragment;
    public final byte kind;

    public RetryListener(HomeInformationFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.fetch(false);
    }
}
