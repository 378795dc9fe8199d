package unnamed;

import android.text.Spannable;

/** Spannable wrapper that span processing writes its spans into. */
public final class EditableSpan {
    public final Spannable text;

    public EditableSpan(Spannable text) {
        this.text = text;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
