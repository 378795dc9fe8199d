package unnamed;

import android.view.View;

/** The add button of the disawar entry card (kind 2): the entered bid goes to the cart. */
public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final TaggedHolder callbacks;

    public ClickHandler(TaggedHolder callbacks, byte kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View view) {
        this.callbacks.placeBid();
    }
}
