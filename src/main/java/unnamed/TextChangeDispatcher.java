/*
 * A single TextWatcher whose kind chooses what happens after text changes; the before and during
 * callbacks and the private helpers do nothing. Kinds 0 and 3 mark a form dirty unless it is
 * saving or loading. Kinds 1 and 2 clear a field's error, then run its change listener. Kind 4
 * copies a wallet's name and key fields and refreshes a preview. Any other kind runs the target as
 * a Runnable.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.belnonix.screens.wallet.AmountField;
import com.belnonix.ui.widget.Field;

public final class TextChangeDispatcher implements TextWatcher {
    /**
     * Kind fixes the type target is cast to; pairing a kind with the wrong target throws
     * ClassCastException on the first edit.
     */
    public final byte kind;
    public final Object target;

    private final void onComposition(int composition, int cursorBefore, int cursorAfter, CharSequence charSequence) {
    }

    private final void onFocusChange(int start, int before, int count, CharSequence text) {
    }

    private final void onInsertRange(int insertion, int keepStart, int keepEnd, CharSequence charSequence) {
    }

    private final void onRangeInsertion(int insertion, int placeholder, int trailingContent, CharSequence charSequence) {
    }

    private final void onRangeRemoval(int removal, int keepStart, int keepEnd, CharSequence charSequence) {
    }

    private final void onRangeSelection(int selection, int placeholder, int trailingContent, CharSequence charSequence) {
    }

    private final void onSelection(int selection, int placeholder, int trailingContent, CharSequence charSequence) {
    }

    private final void onTextReplacement(int replacement, int placeholder, int trailingContent, CharSequence charSequence) {
    }

    private final void onRangeChange(int start, int before, int count, CharSequence text) {
    }

    private final void onDeletion(int start, int before, int count, CharSequence text) {
    }

    private final void onCursorMove(int start, int before, int count, CharSequence text) {
    }

    private final void onReplacementRange(int start, int before, int count, CharSequence text) {
    }

    public TextChangeDispatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * Only afterTextChanged acts; this and onTextChanged are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0:
                WalletAddBankFragment addBankFragment = (WalletAddBankFragment) this.target;
                // Edits made while submitting or loading leave dirty as it was, and nothing here
                // ever resets it to false.
                if (!addBankFragment.submitting && !addBankFragment.loading) {
                    addBankFragment.dirty = true;
                }
                return;
            case 1:
                AmountField amountField = (AmountField) this.target;
                // The error is cleared before the listener runs, so the listener sees the field
                // without an error.
                if (amountField.hasError) {
                    amountField.clearError();
                }
                if (amountField.textChangedListener != null) {
                    amountField.textChangedListener.run();
                    return;
                }
                return;
            case 2:
                Field field = (Field) this.target;
                if (field.hasError) {
                    field.clearError();
                }
                if (field.onTextChanged != null) {
                    field.onTextChanged.run();
                    return;
                }
                return;
            case 3:
                UpiDetailsFragment upiDetailsFragment = (UpiDetailsFragment) this.target;
                if (!upiDetailsFragment.saving && !upiDetailsFragment.loading) {
                    upiDetailsFragment.dirty = true;
                }
                return;
            case 4:
                WalletFragment walletFragment = (WalletFragment) this.target;
                // While busy, edits are not copied, so walletName and walletKey keep their older
                // values until the next edit after busy clears.
                if (!walletFragment.busy) {
                    walletFragment.walletName = ((Field) walletFragment.binding.nameField).getText();
                    walletFragment.walletKey = ((Field) walletFragment.binding.keyField).getText();
                    // valid is set on every edit without checking the text.
                    walletFragment.valid = true;
                    walletFragment.binding.preview.setText(Formats.formatName(walletFragment.walletName));
                    return;
                }
                return;
            default:
                ((Runnable) this.target).run();
                return;
        }
    }
}
