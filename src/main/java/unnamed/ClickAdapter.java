package unnamed;

import android.view.View;

import com.belnonix.ui.widget.PinPad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Row and key taps of the lists and pads. The owner is the adapter, form, pad or screen; the item
 * is what was tapped:
 * 1 remove a bid from BetSlipFragment's cart (item: the row holder, title = bid id);
 * 2 tick or untick a multi-choice option of a BidFormView (item: the OptionItem);
 * 3 tick or untick a single tick row of a BidFormView (item: the field name);
 * 4 a market row of the Home list, 5 a market card (item: the holder; the adapter's source is told);
 * 6 a key of a PinPad (item: the key's tag: a digit, or "del");
 * 8 remove a bid from DisawarBidFragment's cart (item: the row holder, title = bid id);
 * 11 pick a payout method on the withdraw screen (item: the PaymentOption).
 */
public final class ClickAdapter implements View.OnClickListener {
    public final byte kind;
    public final Object owner;
    public final Object item;

    public ClickAdapter(Object owner, Object item, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 1: {
                BetSlipFragment fragment = ((BidCartAdapter) this.owner).listener.fragment;
                String id = ((GameViewHolder) this.item).title;
                // The cart cannot change while a reply is awaited.
                if (fragment.awaitingReply || id == null) {
                    return;
                }
                ArrayList kept = new ArrayList(fragment.bids.size());
                for (int i = 0; i < fragment.bids.size(); i++) {
                    BetEntry bid = (BetEntry) fragment.bids.get(i);
                    if (!id.equals(bid.id)) {
                        kept.add(bid);
                    }
                }
                fragment.setBids(Collections.unmodifiableList(kept), false);
                fragment.setNotice(null);
                return;
            }
            case 2: {
                BidFormView form = (BidFormView) this.owner;
                String value = ((OptionItem) this.item).value;
                form.applyChange(!form.formState.isSelected(value), value);
                return;
            }
            case 3: {
                BidFormView form = (BidFormView) this.owner;
                String name = (String) this.item;
                form.applyChange(!form.formState.isSelected(name), name);
                return;
            }
            case 4: {
                HomeListAdapter adapter = (HomeListAdapter) this.owner;
                ((GameRowCallback) adapter.source).onGameSelected(((GameRowHolder) this.item).item);
                return;
            }
            case 5: {
                HomeListAdapter adapter = (HomeListAdapter) this.owner;
                ((GameRowCallback) adapter.source).onGameSelected(((MarketCardHolder) this.item).item);
                return;
            }
            case 6: {
                PinPad pad = (PinPad) this.owner;
                String key = (String) this.item;
                if (pad.busy) {
                    return;
                }
                int length = pad.boxes.boxes.length;
                if ("del".equals(key)) {
                    if (pad.entered.length() > 0) {
                        pad.entered.setLength(pad.entered.length() - 1);
                    }
                } else if (pad.entered.length() < length) {
                    pad.entered.append(key);
                }
                FeedbackUtils.tap(pad.getContext());
                pad.boxes.setError(false);
                pad.errorView.setVisibility(View.GONE);
                pad.boxes.setValue(pad.entered.toString());
                if (pad.entered.length() == length && pad.onComplete != null) {
                    pad.onComplete.onPinEntered(pad.entered.toString());
                }
                return;
            }
            case 8: {
                DisawarBidFragment fragment = (DisawarBidFragment) ((BidSlipAdapter) this.owner).listener.delegate;
                String id = ((BidSlipViewHolder) this.item).title;
                if (fragment.replyMissing || fragment.placingBid || id == null) {
                    return;
                }
                ArrayList kept = new ArrayList(fragment.bids.size());
                for (int i = 0; i < fragment.bids.size(); i++) {
                    BidRow bid = (BidRow) fragment.bids.get(i);
                    if (!id.equals(bid.title)) {
                        kept.add(bid);
                    }
                }
                fragment.bids = Collections.unmodifiableList(kept);
                fragment.updateCart();
                fragment.setMessage(null);
                return;
            }
            default: {
                WalletWithdrawFragment fragment = (WalletWithdrawFragment) this.owner;
                fragment.selectedMethod = ((PaymentOption) this.item).key;
                FeedbackUtils.tap(view.getContext());
                fragment.renderMethods();
            }
        }
    }
}
