package unnamed;

import androidx.fragment.app.FragmentManager;

/** A FragmentManager as the screens reach it: the activity's screens or a screen's children. */
public final class ScreenManager {
    public final FragmentManager fragments;

    public ScreenManager(FragmentManager fragments) {
        this.fragments = fragments;
    }

    public int getBackStackCount() {
        return this.fragments.getBackStackEntryCount();
    }
}
