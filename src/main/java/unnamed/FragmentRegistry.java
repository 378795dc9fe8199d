package unnamed;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;

/**
 * The activities the screens of one FragmentManager started for a result, newest last, and the
 * lookup of a screen by its tag.
 */
public final class FragmentRegistry {
    public final FragmentManager manager;
    public final ArrayDeque<PendingResult> pendingRequests = new ArrayDeque<PendingResult>();

    public FragmentRegistry(FragmentManager manager) {
        this.manager = manager;
    }

    public BaseFragment findFragmentByWho(String who) {
        return (BaseFragment) manager.findFragmentByTag(who);
    }
}
