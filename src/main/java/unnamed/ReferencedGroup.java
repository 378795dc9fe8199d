/*
 * A ConstraintLayout helper that can pass its own visibility and elevation on to the views it
 * references. Layout attributes decide which of the two are passed on. The flags are read from XML
 * and checked when the helper is attached to a window. Later changes to the helper's elevation or
 * visibility re-apply its references through applyReferences while its parent is a
 * ConstraintLayout.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ReferencedGroup extends ReferenceHelper {
    public abstract void applyLayout(LayoutWidget widget, int first, int second);

    @Override
    public final void applyToLayout(final ConstraintLayout layout) {
        // Delegates to applyReferences, the same call the elevation and visibility setters make.
        this.applyReferences(layout);
    }

    /**
     * Only ever set to true in this class.
     */
    public boolean applyElevation;
    public boolean applyVisibility;

    @Override
    public void readAttributes(final AttributeSet attrs) {
        super.readAttributes(attrs);
        if (attrs != null) {
            TypedArray array = this.getContext().obtainStyledAttributes(attrs, Styleables.LAYOUT_ATTRS);
            int count = array.getIndexCount();
            int i = 0;
            // getIndexCount lists only attributes present in the XML, so absent ones leave both
            // flags as they were.
            while (i < count) {
                int index = array.getIndex(i);
                // attribute indices that switch on visibility and elevation forwarding
                if (index == 6) {
                    this.applyVisibility = true;
                } else if (index == 22) {
                    this.applyElevation = true;
                }
                ++i;
            }

            // The TypedArray is a pooled resource and must be recycled once reading is done.
            array.recycle();
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing is passed on when neither flag is set, or when the parent is not a
        // ConstraintLayout.
        if (!this.applyVisibility && !this.applyElevation) {
            return;
        }

        ViewParent parent = this.getParent();
        if (!(parent instanceof ConstraintLayout)) {
            return;
        }

        ConstraintLayout layout = (ConstraintLayout) parent;
        int vis = this.getVisibility();
        float el = this.getElevation();

        // Walks the first count ids and skips any id for which no view comes back.
        for (int i = 0; i < this.count; ++i) {
            int id = this.ids[i];
            View view = (View) layout.k.get(id);
            if (view != null) {
                if (this.applyVisibility) {
                    view.setVisibility(vis);
                }
                // Elevation is added to each view's current translationZ instead of replacing it;
                // for example, a view at 2 with helper elevation 4 ends at 6. A zero or negative
                // elevation adds nothing.
                if (this.applyElevation && el > 0.0f) {
                    view.setTranslationZ(view.getTranslationZ() + el);
                }
            }
        }
    }

    @Override
    public void setElevation(final float elevation) {
        super.setElevation(elevation);
        ViewParent parent = this.getParent();
        // The super call runs first, so applyReferences sees the new elevation.
        if (parent != null && parent instanceof ConstraintLayout) {
            this.applyReferences((ConstraintLayout) parent);
        }

    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = this.getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            this.applyReferences((ConstraintLayout) parent);
        }

    }

    public ReferencedGroup(final Context context) {
        super(context);
    }

    public ReferencedGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
