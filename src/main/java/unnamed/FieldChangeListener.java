package unnamed;

import com.belnonix.ui.widget.Field;

/**
 * An edit on the disawar entry card. Kind 0: the number field, whose error is cleared. Kind 1:
 * the amount. Either way the screen's message goes, since it spoke of the old entry.
 */
public final class FieldChangeListener implements Runnable {
    public final byte kind;
    public final BetFormPresenter presenter;
    public final TaggedHolder callbacks;

    public FieldChangeListener(BetFormPresenter presenter, TaggedHolder callbacks, byte kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            ((Field) ((ErrorViewBinding) this.presenter.host).numberField).clearError();
        }
        ((DisawarBidFragment) this.callbacks.value).setMessage(null);
    }
}
