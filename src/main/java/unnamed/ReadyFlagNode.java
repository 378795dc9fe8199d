/*
 * A FutureNode whose done state is fixed once, at construction. After initParent(null) it reads
 * its own waiter state and, if that is a ChainedNode, follows the chain of parent nodes. isReady
 * becomes true as soon as any node on the chain reports done, and false when the chain ends first
 * or there is no chain.
 */
package unnamed;

import sun.misc.Unsafe;

public class ReadyFlagNode extends FutureNode {
    public final boolean isReady;

    public ReadyFlagNode() {
        super(true);
        boolean ready = true;
        initParent(null);
        Unsafe unsafe = UnsafeAccess.UNSAFE;
        long offset = FutureNode.waiterOffset;
        // Volatile read through Unsafe at waiterOffset, so a state written by another thread is
        // seen.
        ChildJob state = (ChildJob) unsafe.getObjectVolatile(this, offset);
        ChainLink childJob;
        if (state instanceof ChainedNode) {
            childJob = (ChainedNode) state;
        } else {
            childJob = null;
        }

        if (childJob != null) {
            FutureNode parent = childJob.getNode();
            // walk up the parent chain until a node reports done or the chain ends
            while (true) {
                if (parent.isDone()) {
                    // Returning here skips the assignment below, leaving isReady true.
                    isReady = ready;
                    return;
                }
                // Each parent's state is read the same way; a state that is not a ChainedNode ends
                // the walk with isReady false.
                ChildJob parentState = (ChildJob) UnsafeAccess.UNSAFE.getObjectVolatile(parent, offset);
                ChainLink parentLink;
                if (parentState instanceof ChainedNode) {
                    parentLink = (ChainedNode) parentState;
                } else {
                    parentLink = null;
                }
                if (parentLink == null) {
                    break;
                }
                parent = parentLink.getNode();
            }
        }
        ready = false;
        isReady = ready;
    }


    @Override
    public final boolean isDone() {
        return this.isReady;
    }


    @Override
    public final boolean isCancellable() {
        return true;
    }
}
