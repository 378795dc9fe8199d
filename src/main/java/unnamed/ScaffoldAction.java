package unnamed;

import androidx.core.view.GravityCompat;

/**
 * The shell's header actions: 0 opens the drawer (menu button), 1 opens the Funds tab (balance
 * pill), 2 closes the drawer (its close button, and before any drawer item runs).
 */
public final class ScaffoldAction implements Runnable {
    public final ScaffoldTabFragment fragment;
    public final byte kind;

    public ScaffoldAction(ScaffoldTabFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (fragment.binding != null) {
                    fragment.binding.drawerLayout.openDrawer(GravityCompat.START);
                }
                return;
            case 1:
                fragment.switchTab(4);
                return;
            default:
                fragment.closeDrawerIfOpen();
        }
    }
}
