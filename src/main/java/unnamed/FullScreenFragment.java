package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the full-screen screens (entry, error, the tab shell). Plugins are requests a screen
 * installs once when it is created; {@link #startLoading()} runs them each time its view is made.
 * Back first closes an open drawer.
 */
public abstract class FullScreenFragment extends BaseFragment {
    private final List<Object[]> plugins = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        installPlugins();
    }

    /** Adds the screen's plugins with addPlugins; this base has none of its own. */
    public void installPlugins() {
    }

    /** A plugin: work, and where its result and its failure go. */
    public final void addPlugins(Callable work, SuccessCallback ok, FailureCallback fail) {
        this.plugins.add(new Object[]{work, ok, fail});
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startLoading();
    }

    /** Runs the installed plugins. */
    public void startLoading() {
        for (Object[] plugin : this.plugins) {
            execute((Callable) plugin[0], (SuccessCallback) plugin[1], (FailureCallback) plugin[2]);
        }
    }

    /** Loads the screen's own data again (Home: its markets); runs each time the screen resumes. */
    public void reload() {
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public boolean onBackPressed() {
        return closeDrawerIfOpen();
    }

    /** True when an open drawer was closed. */
    public boolean closeDrawerIfOpen() {
        return false;
    }
}
