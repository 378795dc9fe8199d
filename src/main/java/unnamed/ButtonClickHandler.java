package unnamed;

import android.view.View;

/** The add button of the bet form (kind 5): the form's bets go to the cart. */
public final class ButtonClickHandler implements View.OnClickListener {
    public final byte kind;
    public final BetSubmitter submitter;

    public ButtonClickHandler(BetSubmitter submitter, byte kind) {
        this.kind = kind;
        this.submitter = submitter;
    }

    @Override
    public void onClick(View view) {
        this.submitter.submit();
    }
}
