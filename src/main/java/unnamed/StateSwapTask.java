/*
 * Runnable acting on a StateHolder. Mode 0 promotes pending into current, and any other mode
 * clears pending to null. Both constructor branches reject a null owner.
 */
package unnamed;

import java.util.Objects;

public final class StateSwapTask implements Runnable {
    public final StateHolder owner;
    public final byte mode;

    public StateSwapTask(StateHolder owner, byte mode) {
        this.mode = mode;
        switch (mode) {
            case 0 -> this.owner = Objects.requireNonNull(owner);
            default -> this.owner = Objects.requireNonNull(owner);
        }
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        StateHolder owner = this.owner;
        switch (mode) {
            // Mode 0 leaves pending untouched, so current and pending point to the same value
            // until a clearing task runs.
            case 0 -> owner.current = owner.pending;
            default -> owner.pending = null;
        }
    }
}
