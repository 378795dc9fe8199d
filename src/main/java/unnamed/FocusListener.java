package unnamed;

import android.view.View;

import com.belnonix.screens.wallet.AmountField;

/**
 * Focus changes of an input, by {@link #kind}: 0 the AmountField's box shows focus (selected)
 * unless an error is shown.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final byte kind;
    public final Object owner;

    public FocusListener(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        AmountField field = (AmountField) owner;
        if (!field.hasError) {
            field.box.setSelected(hasFocus);
        }
    }
}
