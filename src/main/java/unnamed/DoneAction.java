package unnamed;

import android.view.View;

/**
 * The keyboard's Done on a last field, or a submit button. Kind 8: the easy panel's amount, which
 * adds the bid like its add button. Kind 1: the bank details form, which is checked and saved.
 */
public final class DoneAction implements Runnable, View.OnClickListener {
    public final byte kind;
    public final Object owner;

    public DoneAction(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.kind == 8) {
            ButtonAction.addBet((BetSlipFragment) ((BetController) this.owner).fragment);
        } else {
            new TaskDispatcher(this.owner, (byte) 1).run();
        }
    }

    @Override
    public void onClick(View view) {
        run();
    }
}
