/*
 * A map segment whose entries arrive on a reference queue once their referents are collected.
 * expungeStaleEntries takes such entries off the queue and unlinks each from its hash chain under
 * the segment's lock. drainQueue empties the queue without touching any table.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class WeakKeySegment extends MapSegment {
    public final ReferenceQueue refQueue;

    public WeakKeySegment(SegmentedMap map, int i) {
        super(map, i);
        this.refQueue = new ReferenceQueue();
    }

    @Override
    public final MapSegment self() {
        return this;
    }

    @Override
    public final void drainQueue() {
        // Pending entries are discarded, and the table is left as it is.
        while (this.refQueue.poll() != null) {
        }
    }

    @Override
    public final void expungeStaleEntries() {
        Reference poll;
        int i = 0;
        // remove at most 16 collected entries per call
        do {
            poll = this.refQueue.poll();
            if (poll == null) {
                return;
            }
            SegmentEntry stale = (SegmentEntry) poll;
            SegmentedMap map = this.map;
            int hash = stale.getHash();
            // The segment is found from the entry's hash through the map rather than assumed to be
            // this one, and is locked for the change.
            MapSegment segment = map.segmentFor(hash);
            segment.lock();
            try {
                AtomicReferenceArray atomicReferenceArray = segment.table;
                // Masking with length - 1 selects the bucket; for hash 37 and 16 slots that is 37
                // & 15 = 5.
                int index = hash & (atomicReferenceArray.length() - 1);
                SegmentEntry first = (SegmentEntry) atomicReferenceArray.get(index);
                SegmentEntry current = first;
                while (true) {
                    if (current != null) {
                        if (current == stale) {
                            segment.modCount++;
                            // removeFromChain returns the chain's new head, which is stored back
                            // into the slot and the count lowered by one; modCount records the
                            // structural change.
                            SegmentEntry newFirst = segment.removeFromChain(first, current);
                            int newCount = segment.count - 1;
                            atomicReferenceArray.set(index, newFirst);
                            segment.count = newCount;
                            break;
                        } else {
                            current = current.getNext();
                        }
                    } else {
                        // If the stale entry is no longer in its chain, the bucket is left
                        // unchanged.
                        break;
                    }
                }
            } finally {
                // Unlocking in finally means a failure during removal never leaves the segment
                // locked.
                segment.unlock();
            }
        } while (++i != 16);
    }
}
