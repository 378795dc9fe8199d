/*
 * Forwards activity-facing calls to a single HostActivity, taking view lookup, the view-model
 * store, the factory and the lifecycle registry from the primary field. The three HostActivity
 * fields all hold the same instance. The constructor also creates a Handler, which binds to the
 * calling thread's Looper.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;

public final class ActivityDelegate extends BidCalculator implements ActivityHost, ViewModelFactoryHost, Request, StateProvider {

    public final HostActivity primary;
    public final HostActivity secondary;
    public final HostActivity tertiary;
    public final Handler handler;
    public final FragmentManagerImpl store;

    public ActivityDelegate(HostActivity primary) {
        this.primary = primary;
        Handler handler = new Handler();
        this.secondary = primary;
        this.tertiary = primary;
        this.handler = handler;
        this.store = new FragmentManagerImpl();
    }

    /** Returns the store of the owning {@code HostActivity}. */
    @Override
    public final ResponseHolder getStore() {
        return this.primary.getViewModelStore();
    }

    @Override
    public final View findViewById(int id) {
        return this.primary.findViewById(id);
    }

    @Override
    public final boolean isAttached() {
        // Counts as attached only once the window exists and has built its decor view;
        // peekDecorView does not create one, so this check has no side effect.
        Window window = this.primary.getWindow();
        return window != null && window.peekDecorView() != null;
    }

    @Override
    public final void reportFullyDrawn() {
    }

    @Override
    public final ViewModelFactory getViewModelFactory() {
        // The cast requires that the factory holder store a ViewModelFactory; any other type
        // throws ClassCastException.
        return (ViewModelFactory) this.primary.factoryHolder.factory;
    }

    @Override
    public final LifecycleRegistry getLifecycle() {
        return this.primary.lifecycleRegistry;
    }
}
