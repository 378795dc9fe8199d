/*
 * Dialog that acts as its own lifecycle owner, saved-state registry owner and back-press
 * dispatcher owner. Whenever content is set, it tags its window's decor view with itself under
 * three view-tree ids. In onCreate it restores saved state and then sends ON_CREATE, and it saves
 * state into the bundle the base Dialog returns. Back presses go to the BackDispatcher, and on API
 * 33 and later onCreate also connects the platform OnBackInvokedDispatcher to it. The lifecycle
 * tracker is created lazily and dropped in onStop, so a later start gets a new one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import com.belnonix.R;

public class ComponentDialog extends Dialog implements Dispatcher, Request
{
    /**
     * Null until first needed and again after onStop; every read goes through getLifecycle or the
     * same lazy check.
     */
    public LifecycleTracker lifecycleRegistry;
    public final CoreHelper savedStateController;
    public final BackDispatcher onBackPressedDispatcher;
    
    public ComponentDialog(final Context context, final int n) {
        super(context, n);
        // Both helpers receive this dialog and are built in the constructor, so they exist before
        // onCreate restores state.
        this.savedStateController = new CoreHelper(new SavedStateOwner(this, new ExecutableTask(this, (byte)1)));
        this.onBackPressedDispatcher = new BackDispatcher(new TaskDispatcher(this, (byte)4));
    }
    
    /**
     * Lets code outside the class run Dialog's own back handling, which onBackPressed in this
     * class replaces with the dispatcher.
     */
    public static final void callSuperOnBackPressed(final ComponentDialog dialog) {
        dialog.superOnBackPressed();
    }
    
    @Override
    public final ResponseHolder getSavedStateRegistry() {
        return (ResponseHolder)this.savedStateController.secondary;
    }
    
    @Override
    public void addContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        // getClass() here only forces a NullPointerException for a null view before anything is
        // changed.
        view.getClass();
        this.initViewTreeOwners();
        super.addContentView(view, layoutParams);
    }
    
    /**
     * Views below the decor view look up these tags to find the lifecycle, back-dispatcher and
     * saved-state owners, so this must run before content is attached.
     */
    public final void initViewTreeOwners() {
        final Window window = this.getWindow();
        window.getClass();
        final View decorView = window.getDecorView();
        decorView.getClass();
        decorView.setTag(R.id.view_tree_lifecycle_owner, (Object)this);
        final Window window2 = this.getWindow();
        window2.getClass();
        final View decorView2 = window2.getDecorView();
        decorView2.getClass();
        decorView2.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, (Object)this);
        final Window window3 = this.getWindow();
        window3.getClass();
        final View decorView3 = window3.getDecorView();
        decorView3.getClass();
        decorView3.setTag(R.id.view_tree_saved_state_registry_owner, (Object)this);
    }
    
    @Override
    public final LifecycleTracker getLifecycle() {
        LifecycleTracker lifecycleRegistry;
        if ((lifecycleRegistry = this.lifecycleRegistry) == null) {
            lifecycleRegistry = new LifecycleTracker(this);
            this.lifecycleRegistry = lifecycleRegistry;
        }
        return lifecycleRegistry;
    }
    
    @Override
    public final void onBackPressed() {
        this.onBackPressedDispatcher.onBackPressed();
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // OnBackInvokedDispatcher exists only from API 33. The dispatcher is refreshed with its
        // current enabled state so that its registration matches it.
        if (Build.VERSION.SDK_INT >= 33) {
            final OnBackInvokedDispatcher onBackInvokedDispatcher = this.getOnBackInvokedDispatcher();
            onBackInvokedDispatcher.getClass();
            final BackDispatcher onBackPressedDispatcher = this.onBackPressedDispatcher;
            onBackPressedDispatcher.getClass();
            onBackPressedDispatcher.invokedDispatcher = onBackInvokedDispatcher;
            onBackPressedDispatcher.updateCallbacks(onBackPressedDispatcher.enabledState);
        }
        // State is restored before ON_CREATE is sent, so observers that react to creation already
        // see the restored values.
        this.savedStateController.performRestore(bundle);
        LifecycleTracker lifecycleRegistry;
        if ((lifecycleRegistry = this.lifecycleRegistry) == null) {
            lifecycleRegistry = new LifecycleTracker(this);
            this.lifecycleRegistry = lifecycleRegistry;
        }
        lifecycleRegistry.handleEvent(LifecycleEvent.ON_CREATE);
    }
    
    @Override
    public final Bundle onSaveInstanceState() {
        final Bundle onSaveInstanceState = super.onSaveInstanceState();
        // A null bundle from the base class fails here rather than inside performSave.
        onSaveInstanceState.getClass();
        this.savedStateController.performSave(onSaveInstanceState);
        return onSaveInstanceState;
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        LifecycleTracker lifecycleRegistry;
        if ((lifecycleRegistry = this.lifecycleRegistry) == null) {
            lifecycleRegistry = new LifecycleTracker(this);
            this.lifecycleRegistry = lifecycleRegistry;
        }
        lifecycleRegistry.handleEvent(LifecycleEvent.ON_RESUME);
    }
    
    @Override
    public void onStop() {
        LifecycleTracker lifecycleRegistry;
        if ((lifecycleRegistry = this.lifecycleRegistry) == null) {
            lifecycleRegistry = new LifecycleTracker(this);
            this.lifecycleRegistry = lifecycleRegistry;
        }
        // ON_DESTROY is sent and the tracker released before the base onStop runs. The next
        // getLifecycle, onCreate or onStart creates a fresh tracker.
        lifecycleRegistry.handleEvent(LifecycleEvent.ON_DESTROY);
        this.lifecycleRegistry = null;
        super.onStop();
    }
    
    @Override
    public void setContentView(final View view) {
        view.getClass();
        this.initViewTreeOwners();
        super.setContentView(view);
    }
    
    @Override
    public void setContentView(final int contentView) {
        this.initViewTreeOwners();
        super.setContentView(contentView);
    }
    
    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams layoutParams) {
        view.getClass();
        this.initViewTreeOwners();
        super.setContentView(view, layoutParams);
    }
    
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
