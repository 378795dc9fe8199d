package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

/** Runs an edit field's text through its input filters again, keeping the selection. */
public final class EditTextProcessor {
    /** Loaded: the data the filters use is ready. */
    public static final int LOADED = 1;

    private EditTextProcessor() {
    }

    /** With state LOADED and the field still on screen, its current text is processed again. */
    public static void processText(EditText editText, int state) {
        if (state != LOADED || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable text = editText.getEditableText();
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        // replace() applies the field's filters to the text put back.
        text.replace(0, text.length(), text.toString());
        if (start >= 0 && end >= 0) {
            int length = text.length();
            Selection.setSelection(text, Math.min(start, length), Math.min(end, length));
        }
    }
}
