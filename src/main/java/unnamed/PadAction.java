package unnamed;

/** A change of an AmountPanel's field (kind 0): the panel's onSubmit runs, if it has one. */
public final class PadAction implements Runnable {
    public final byte kind;
    public final AmountPanel panel;

    public PadAction(AmountPanel panel, byte kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public void run() {
        Runnable onSubmit = this.panel.onSubmit;
        if (onSubmit != null) {
            onSubmit.run();
        }
    }
}
