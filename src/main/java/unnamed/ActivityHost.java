package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * A BaseActivity's fragment host and saved-state slot, reached as fragments.host.manager and
 * component.registry: manager is the activity's FragmentManager, registry its SavedStateRegistry.
 */
public final class ActivityHost {
    public final FragmentActivity activity;
    /** The host of the activity's fragments: this record itself. */
    public final ActivityHost host;
    public final ScreenManager manager;
    public final StateRegistry registry;

    public ActivityHost(FragmentActivity activity) {
        this.activity = activity;
        this.host = this;
        this.manager = new ScreenManager(activity.getSupportFragmentManager());
        this.registry = new StateRegistry(activity.getSavedStateRegistry());
    }
}
