/*
 * Mutable record that ties an id to an owning fragment, with a current and a target lifecycle
 * state.
 */
package unnamed;

public final class LifecycleRecord {

    public int id;
    public boolean keepAlive;
    public BaseFragment owner;
    public int count;
    public int startId;
    public int endId;
    public int index;
    public LifecycleState currentState;
    public LifecycleState targetState;

    /**
     * Both states start at RESUMED, and keepAlive is false.
     */
    public LifecycleRecord(int id, BaseFragment owner) {
        this.id = id;
        this.owner = owner;
        this.keepAlive = false;
        this.currentState = LifecycleState.RESUMED;
        this.targetState = this.currentState;
    }

    /**
     * Like the two-argument form, but it also stores count and sets keepAlive to true.
     */
    public LifecycleRecord(int id, BaseFragment owner, int count) {
        this.id = id;
        this.owner = owner;
        this.count = count;
        this.keepAlive = true;
        this.currentState = LifecycleState.RESUMED;
        this.targetState = this.currentState;
    }

    /**
     * Leaves every field at its default, so both states are null.
     */
    public LifecycleRecord() {
    }
}
