/*
 * Pairs a row binding with its holder; the binding's root must be a LinearLayout, or construction
 * throws ClassCastException.
 */
package unnamed;

import android.widget.LinearLayout;

/** Holder of one wallet_statement_row. */
public final class RowHolder extends CallbackKey {
    public final HomeContentBinding binding;

    public RowHolder(HomeContentBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
