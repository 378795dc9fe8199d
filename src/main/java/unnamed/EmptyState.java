/*
 * Holds a fixed active flag for a state that carries no listener list: getList always returns
 * null, and toString reports Active or New.
 */
package unnamed;

public final class EmptyState implements ActiveState {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final ListenerList getList() {
        return null;
    }

    @Override
    public final String toString() {
        return "Empty{" +
                (active ? "Active" : "New") +
                '}';
    }
}
