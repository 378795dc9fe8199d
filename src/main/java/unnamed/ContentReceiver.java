package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Inserts content arriving at a text view into its editable text.
 */
public final class ContentReceiver {

    private static final String TAG = "ReceiveContent";

    /**
     * Delivers {@code payload} to {@code view}. Returns {@code payload} unchanged
     * when its source is 2, otherwise inserts the text of every clip item and
     * returns null.
     */
    public static ContentPayload onReceive(View view, ContentPayload payload) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "onReceive: " + payload);
        }
        PayloadSource source = payload.source;
        // Payloads whose source is 2 are handed back untouched and nothing is inserted.
        if (source.getSource() == 2) {
            return payload;
        }
        ClipData clip = source.getClip();
        int flags = source.getFlags();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean first = true;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence itemText;
            // Flag 1 asks for plain text without styling spans.
            if ((flags & 1) != 0) {
                itemText = item.coerceToText(context);
                // The spans are dropped by converting to a String. Text that is not Spanned is
                // kept as it is.
                itemText = (itemText instanceof Spanned) ? itemText.toString() : itemText;
            } else {
                itemText = item.coerceToStyledText(context);
            }
            // Items with no text are skipped and do not use up the first slot, so the next item
            // with text still replaces the selection.
            if (itemText == null) {
                continue;
            }
            if (first) {
                int selStart = Selection.getSelectionStart(editable);
                int selEnd = Selection.getSelectionEnd(editable);
                // This orders the two ends and clamps a missing selection (-1) to 0. For example,
                // start 7 and end 3 replace the range 3..7.
                int start = Math.max(0, Math.min(selStart, selEnd));
                int end = Math.max(0, Math.max(selStart, selEnd));
                // The cursor is put at the end of the range before replacing, so afterwards it
                // sits after the inserted text, where later items are added.
                Selection.setSelection(editable, end);
                editable.replace(start, end, itemText);
                first = false;
            } else {
                // Each later item goes on a new line at the current cursor.
                editable.insert(Selection.getSelectionEnd(editable), "\n");
                editable.insert(Selection.getSelectionEnd(editable), itemText);
            }
        }
        return null;
    }
}
