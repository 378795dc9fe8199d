/*
 * Fixed-size segment of SemaphoreSegments.SLOT_COUNT atomic slots, linked to a previous segment
 * through SegmentBase. clearSlot overwrites a slot with the CANCELLED_SLOT marker and then calls
 * onSlotCleared; segmentSize reports the same slot count.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends SegmentBase {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment previous, int pointers) {
        super(id, previous, pointers);
        this.slots = new AtomicReferenceArray(SemaphoreSegments.SLOT_COUNT);
    }

    @Override  // unnamed.SegmentBase
    public final void clearSlot(int index, ci context) {
        this.slots.set(index, SemaphoreSegments.CANCELLED_SLOT);
        onSlotCleared();
    }

    @Override  // unnamed.SegmentBase
    public final int segmentSize() {
        return SemaphoreSegments.SLOT_COUNT;
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
