/*
 * Applies each animation frame's float value as a 0–255 alpha to both views held by a FadeViews,
 * then invalidates their container so the change is redrawn.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadeViews owner;

    public AlphaUpdateListener(FadeViews fadeViews) {
        this.owner = fadeViews;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast truncates toward zero, so 0.5 gives 127 and 1.0 gives 255.
        int floatValue = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
        this.owner.primaryView.setAlpha(floatValue);
        this.owner.secondaryView.setAlpha(floatValue);
        this.owner.container.invalidate();
    }
}
