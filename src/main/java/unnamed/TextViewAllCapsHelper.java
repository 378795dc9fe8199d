/*
 * Reads a boolean all-caps style attribute for a TextView and passes it to a delegate held in a
 * ComponentHolder, which starts as a TextViewDelegate for that view. The styled value goes to
 * applyEnabled, while setAllCapsEnabled forwards to setEnabled. Both cast the delegate to
 * AllCapsDelegate.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewAllCapsHelper {

    public final TextView textView;
    public final ComponentHolder warner;

    public TextViewAllCapsHelper(TextView textView) {
        this.textView = textView;
        ComponentHolder warner2 = new ComponentHolder();
        warner2.delegate = new TextViewDelegate(textView);
        this.warner = warner2;
    }

    public final void readAllCapsAttribute(AttributeSet attributeSet, int i) {
        boolean z;
        Context context = this.textView.getContext();
        int[] iArr = StyleableAttrs.allCapsAttrs;
        // The caller's style attribute i is the default style and no default style resource is
        // used.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, iArr, i, 0);
        try {
            // Index 14 of the styleable array holds the flag; it defaults to enabled
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            } else {
                z = true;
            }
        } finally {
            // The typed array is recycled even if reading throws; z is already read, so using it
            // afterwards is unaffected.
            obtainStyledAttributes.recycle();
        }
        updateAllCapsEnabled(z);
    }

    public final void setAllCapsEnabled(boolean z) {
        ((AllCapsDelegate) this.warner.delegate).setEnabled(z);
    }

    public final void updateAllCapsEnabled(boolean z) {
        ((AllCapsDelegate) this.warner.delegate).applyEnabled(z);
    }
}
