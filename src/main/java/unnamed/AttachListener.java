/*
 * Attach-state listener whose byte kind picks the reaction and decides what type the target object
 * is cast to. Kind 1 removes itself on the first attach and refreshes the target view through
 * ViewHelper.update. Kind 2 adds a ShowDialogTask to ViewLayoutHelper.pending and runs it on
 * attach, then drops it from the list on detach. Kind 0 and any other kind remove a popup's global
 * layout listener on detach.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class AttachListener implements View.OnAttachStateChangeListener {
    /**
     * Selects the branch in both callbacks and must match the type stored in target, or the cast
     * throws ClassCastException.
     */
    public final byte kind;
    public final Object target;

    public AttachListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onAttachIgnored(View view) {}

    private final void onDetachIgnored(View view) {}

    private final void onViewIgnored(View view) {}

    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                // For kind 1 the target is the view itself, and the listener unregisters before
                // refreshing so the refresh runs once.
                View view1 = (View) this.target;
                view1.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap = ViewAttrUtils.cache;
                ViewHelper.update(view1);
                return;
            case 2:
                ArrayList pending = ViewLayoutHelper.pending;
                ShowDialogTask showDialogTask = (ShowDialogTask) this.target;
                pending.add(showDialogTask);
                showDialogTask.run();
                return;
            default:
                return;
        }
    }

    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                CascadingPopup cascadingPopup = (CascadingPopup) this.target;
                ViewTreeObserver viewTreeObserver = cascadingPopup.treeObserver;
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so the view's
                    // current observer replaces it before the layout listener is removed.
                    if (!viewTreeObserver.isAlive()) {
                        cascadingPopup.treeObserver = view.getViewTreeObserver();
                    }
                    cascadingPopup.treeObserver.removeGlobalOnLayoutListener(cascadingPopup.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                return;
            case 2:
                ViewLayoutHelper.pending.remove((ShowDialogTask) this.target);
                return;
            default:
                // Every kind other than 0, 1 and 2 lands here and does for a StandardPopup what
                // kind 0 does for a CascadingPopup.
                StandardPopup standardPopup = (StandardPopup) this.target;
                ViewTreeObserver viewTreeObserver2 = standardPopup.treeObserver;
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        standardPopup.treeObserver = view.getViewTreeObserver();
                    }
                    standardPopup.treeObserver.removeGlobalOnLayoutListener(standardPopup.listener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
