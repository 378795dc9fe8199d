/*
 * When the watched view is attached to a window, moves the host fragment to its expected state. It
 * then force-completes any pending transitions in the container that holds the fragment's view.
 * Detach needs no work.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class RootAttachListener implements View.OnAttachStateChangeListener
{
    public final Config owner;

    public final RootHolder host;

    public RootAttachListener(Config owner, RootHolder host)
    {
        this.owner = owner;

        this.host = host;
    }

    @Override
    public final void onViewAttachedToWindow(View view)
    {
        BaseFragment fragment = this.host.fragment;
        RootHolder host = this.host;

        // The state change runs first, so the transition is completed only after the fragment has
        // caught up.
        host.moveToExpectedState();

        View rootView = fragment.view;

        ViewGroup rootContainer = (ViewGroup) rootView.getParent();
        // The runner is keyed by the parent ViewGroup of the fragment's view and the owner's
        // manager.
        TransitionRunner runner = TransitionRunner.getOrCreate(rootContainer, this.owner.manager);

        runner.forceComplete();
    }

    @Override
    public final void onViewDetachedFromWindow(View view)
    {

    }
}
