package unnamed;

/**
 * A drawer item that opens a screen, after closing the drawer: 0 Profile, 1 Change PIN, 2 Charts,
 * 3 How to play, 4 Game rates, 5 Settings.
 */
public final class MenuAction implements Runnable {
    public final ScaffoldAction closeDrawer;
    public final byte kind;

    public MenuAction(ScaffoldAction closeDrawer, byte kind) {
        this.closeDrawer = closeDrawer;
        this.kind = kind;
    }

    @Override
    public void run() {
        closeDrawer.run();
        switch (kind) {
            case 0:
                Navigator.open(new WalletFragment());
                return;
            case 1:
                new DelayedAction((byte) 28).run();
                return;
            case 2:
                new DelayedAction((byte) 15).run();
                return;
            case 3:
                Navigator.open(new HomeInformationFragment());
                return;
            case 4:
                Navigator.open(new RatesFragment());
                return;
            default:
                new DeferredInitTask((byte) 4).run();
        }
    }
}
