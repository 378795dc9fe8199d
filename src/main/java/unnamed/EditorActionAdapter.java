package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belnonix.ui.widget.Field;

/**
 * Keyboard action of an input, by {@link #kind}: 1 runs the action (Field.setOnDone,
 * AmountField.setOnDone); 2 moves the focus to the next Field (Field.chainImeOptions).
 */
public final class EditorActionAdapter implements TextView.OnEditorActionListener {
    public final byte kind;
    public final Object target;

    public EditorActionAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind == 2) {
            ((Field) target).focusInput();
        } else {
            ((Runnable) target).run();
        }
        return true;
    }
}
