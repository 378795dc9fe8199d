package unnamed;

import android.widget.LinearLayout;

/** Holder of the wallet_list_footer with its load-older button. */
public final class FooterHolder extends CallbackKey {
    public final BidSlipViews binding;

    public FooterHolder(BidSlipViews binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
