/*
 * Base presenter that holds a ScreenHost, gives its context to the parent, and returns the host's
 * state after an initialization check.
 */
package unnamed;

public abstract class ScreenPresenter extends BasePresenter {

    public final ScreenHost host;

    public ScreenPresenter(ScreenHost host) {
        super(host.context);
        this.host = host;
    }

    public final ScreenState getState() {
        ScreenState state = host.state;
        ScreenHost.checkInitialized(state);
        return state;
    }
}
