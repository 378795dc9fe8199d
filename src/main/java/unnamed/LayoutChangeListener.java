package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Layout changes of the bid screens. Kind 0 (DisawarBidFragment) and 2 (BetSlipFragment) hide the
 * review footer or the cart dock while the keyboard takes the screen, so the entry stays in
 * sight. Kind 4 (a list) brings the focused field back into view when the list gets shorter.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final byte kind;
    public final Object owner;

    public LayoutChangeListener(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The keyboard counts as shown when it covers more than a quarter of the window. */
    public static boolean keyboardShown(View view) {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int total = view.getRootView().getHeight();
        return total > 0 && total - visible.height() > total / 4;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0: {
                DisawarBidFragment fragment = (DisawarBidFragment) this.owner;
                boolean hide = keyboardShown(view);
                if (hide != fragment.hideReview && fragment.binding != null) {
                    fragment.hideReview = hide;
                    // Posted: the footer must not change visibility in the middle of a layout pass.
                    view.post(new BidFragmentRunnable(fragment, (byte) 4));
                }
                return;
            }
            case 2: {
                BetSlipFragment fragment = (BetSlipFragment) this.owner;
                boolean hide = keyboardShown(view);
                if (hide != fragment.hideCart && fragment.binding != null) {
                    fragment.hideCart = hide;
                    view.post(new BidSubmitAction(fragment, (byte) 4));
                }
                return;
            }
            default: {
                if (bottom - top >= oldBottom - oldTop) {
                    return;
                }
                View focused = view.findFocus();
                if (focused != null && focused != view) {
                    Rect rect = new Rect();
                    focused.getDrawingRect(rect);
                    focused.requestRectangleOnScreen(rect, false);
                }
            }
        }
    }
}
