/*
 * Animates the action bar of an ActionBarOverlayLayout up or down, with the direction set by the
 * byte mode given at construction. Each run first halts any running hide-offset animation. It then
 * starts a new translationY animation on mActionBarTop, stores it as the layout's current animator
 * and attaches the layout's top animator listener.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarHideRunnable implements Runnable {
    public final byte mode;
    public final ActionBarOverlayLayout layout;
    public ActionBarHideRunnable(ActionBarOverlayLayout actionBarOverlayLayout, byte mode) {
        this.mode = mode;
        this.layout = actionBarOverlayLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // mode 0 slides the action bar back into view, any other mode slides it up out of view
        switch (this.mode) {
            case 0:
                this.layout.haltActionBarHideOffsetAnimations();
                this.layout.mCurrentActionBarTopAnimator = this.layout.mActionBarTop.animate().translationY(0.0f).setListener(this.layout.mTopAnimatorListener);
                return;
            default:
                this.layout.haltActionBarHideOffsetAnimations();
                // Translating by minus the bar's height moves it fully above its resting position;
                // a 56-pixel bar ends at -56.
                this.layout.mCurrentActionBarTopAnimator = this.layout.mActionBarTop.animate().translationY(-this.layout.mActionBarTop.getHeight()).setListener(this.layout.mTopAnimatorListener);
                return;
        }
    }
}
