package unnamed;

import android.view.View;

import java.util.Collections;

/** The cart's own rows: kind 0 the header's clear (empties the cart), kind 1 "show all" / "show fewer". */
public final class CartActionListener implements View.OnClickListener {
    public final byte kind;
    public final BidCartAdapter adapter;

    public CartActionListener(BidCartAdapter adapter, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        BetSlipFragment fragment = this.adapter.listener.fragment;
        if (this.kind == 0) {
            // The cart cannot change while a reply is awaited.
            if (fragment.awaitingReply) {
                return;
            }
            fragment.setBids(Collections.EMPTY_LIST, false);
            fragment.setNotice(null);
        } else {
            fragment.showAll = !fragment.showAll;
            fragment.syncItems();
        }
    }
}
