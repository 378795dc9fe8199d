/*
 * ImageView that reports its own animation start and end to an optional listener, and recolours a
 * ShapeDrawable background instead of replacing it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

public final class TintedImageView extends ImageView {

    public Animation.AnimationListener animationListener;
    public int tintColor;

    /**
     * The superclass runs first, then the listener, if set, receives the animation currently
     * attached to the view.
     */
    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only a ShapeDrawable background is recoloured, through its paint, and only then is tintColor
     * updated. Any other background leaves both unchanged, and the superclass method is never
     * called.
     */
    @Override
    public final void setBackgroundColor(int color) {
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
            tintColor = color;
        }
    }

    public TintedImageView(Context context) {
        super(context);
    }
}
