/*
 * Supplier that forwards to a Pausable: kind 1 calls resume, while kind 0 and every other kind
 * call pause. Each call returns UnitValue.INSTANCE.
 */
package unnamed;

public final class DispatchTask extends LambdaBase implements ValueSupplier {
    public final byte kind;
    public final Pausable target;

    public DispatchTask(Pausable target, byte kind) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object compute() {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Pausable target = this.target;
        switch (kind) {
            case 0:
                target.pause();
                return unit;
            case 1:
                target.resume();
                return unit;
            // Any kind other than 0 and 1 pauses, the same as kind 0.
            default:
                target.pause();
                return unit;
        }
    }
}
