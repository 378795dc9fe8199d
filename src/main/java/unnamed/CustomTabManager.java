package unnamed;

import android.view.View;

import com.belnonix.R;

import java.util.List;

/**
 * The inset padding of a screen's tagged views (see InsetPaddingHelper). Kind 11 is the
 * runnable that pads the "inset_top" views by the status-bar inset and the "inset_bottom" views
 * by the navigation-bar inset, each above its own padding (tag inset_base). Kind 2 is the
 * screen's attach listener: while attached, the runnable is in InsetPaddingHelper.pendingViews,
 * so it runs again whenever the insets change.
 */
public final class CustomTabManager implements Runnable, View.OnAttachStateChangeListener {
    public final byte kind;
    public final List<View> topViews;
    public final List<View> bottomViews;
    public final Runnable update;

    public CustomTabManager(List<View> topViews, List<View> bottomViews, byte kind) {
        this.kind = kind;
        this.topViews = topViews;
        this.bottomViews = bottomViews;
        this.update = null;
    }

    public CustomTabManager(Runnable update, byte kind) {
        this.kind = kind;
        this.topViews = null;
        this.bottomViews = null;
        this.update = update;
    }

    @Override
    public void run() {
        int top = InsetPaddingHelper.topInsetCount;
        int bottom = InsetPaddingHelper.bottomInsetCount;
        for (View view : this.topViews) {
            int base = (Integer) view.getTag(R.id.inset_base);
            view.setPadding(view.getPaddingLeft(), base + top, view.getPaddingRight(), view.getPaddingBottom());
        }
        for (View view : this.bottomViews) {
            int base = (Integer) view.getTag(R.id.inset_base);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), base + bottom);
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (!InsetPaddingHelper.pendingViews.contains(this.update)) {
            InsetPaddingHelper.pendingViews.add(this.update);
        }
        this.update.run();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        InsetPaddingHelper.pendingViews.remove(this.update);
    }
}
