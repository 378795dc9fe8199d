/*
 * Re-runs text processing over a TextView's whole current text when its callback fires, but only
 * while the given filter is still installed on that view. The view and filter are held weakly, so
 * the callback keeps neither alive. If either has been collected, applyFilter does nothing.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FilterReapplier extends InitCallback {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public FilterReapplier(final TextView view, final ProcessingInputFilter filter) {
        super();
        this.viewRef = new WeakReference<>(view);
        this.filterRef = new WeakReference<>(filter);
    }

    @Override
    public final void applyFilter() {
        final TextView view = (TextView) this.viewRef.get();
        final InputFilter filter = (InputFilter) this.filterRef.get();
        if (filter != null && view != null) {
            final InputFilter[] filters = view.getFilters();
            if (filters == null) {
                return;
            }
            int index = 0;
            while (index < filters.length) {
                // The match is by identity, so an equal but different filter instance does not
                // count, and only the first match is acted on.
                if (filters[index] == filter) {
                    // A view that is not attached to a window is left alone.
                    if (!view.isAttachedToWindow()) {
                        return;
                    }
                    final CharSequence text = view.getText();
                    final TextProcessor processor = TextProcessor.get();
                    int length = 0;
                    if (text != null) {
                        length = text.length();
                    }

                    final CharSequence processed = processor.process(text, 0, length);
                    // process returns the same instance when it changes nothing. The text is
                    // replaced, and the selection restored, only when a new sequence comes back.
                    if (text == processed) {
                        return;
                    }

                    // Selection ends are read from the processed text before setText, so they do
                    // not depend on what setText does to the cursor.
                    final int selectionStart = Selection.getSelectionStart(processed);
                    final int selectionEnd = Selection.getSelectionEnd(processed);
                    view.setText(processed);
                    if (processed instanceof Spannable) {
                        final Spannable spannable = (Spannable) processed;
                        // With both ends known a range is set, and with one end known a cursor is
                        // placed there. With neither, the selection is left as setText left it.
                        if (selectionStart >= 0 && selectionEnd >= 0) {
                            Selection.setSelection(spannable, selectionStart, selectionEnd);
                        } else if (selectionStart >= 0) {
                            Selection.setSelection(spannable, selectionStart);
                        } else {
                            if (selectionEnd < 0) {
                                return;
                            }

                            Selection.setSelection(spannable, selectionEnd);
                        }
                    }
                    return;
                }
                ++index;
            }

        }
    }
}
