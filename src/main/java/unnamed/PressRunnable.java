/*
 * Runs one of two deferred touch actions on a TouchTarget, chosen by the action byte given at
 * construction. Action 0 only stops the view's parent from intercepting further touches. Any other
 * value prepares the target, then fakes a long press for an enabled view that is not
 * long-clickable and whose target allows it.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class PressRunnable implements Runnable {
    public final byte action;
    public final TouchTarget target;

    public PressRunnable(TouchTarget target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                View view = target.view;
                ViewParent parent = view.getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            }
            break;
            default: {
                target.prepare();
                View view = target.view;
                if (view.isEnabled() && !view.isLongClickable()) {
                    if (target.canLongPress()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        long now = SystemClock.uptimeMillis();
                        // Cancels the touch sequence the view has been tracking.
                        MotionEvent motion = MotionEvent.obtain(now, now, 3, 0, 0, 0);
                        view.onTouchEvent(motion);
                        motion.recycle();
                        // Set only after the cancel event has been delivered and the event has
                        // been recycled.
                        target.longPressed = true;
                    }
                }
            }
            break;
        }
    }
}
