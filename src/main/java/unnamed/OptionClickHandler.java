package unnamed;

import android.view.View;

/** A single-choice option of a bet form (kind 1): its value becomes the field's value. */
public final class OptionClickHandler implements View.OnClickListener {
    public final byte kind;
    public final BidFormView form;
    public final String name;
    public final BetChoice option;

    public OptionClickHandler(BidFormView form, String name, BetChoice option, byte kind) {
        this.kind = kind;
        this.form = form;
        this.name = name;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        this.form.applyChange(this.option.value, this.name);
    }
}
