/*
 * CapacityBuffer subclass that only passes its capacity to the superclass.
 */
package unnamed;

public final class FixedCapacityBuffer extends CapacityBuffer {
    public FixedCapacityBuffer(int capacity) {
        super(capacity);
    }

}
