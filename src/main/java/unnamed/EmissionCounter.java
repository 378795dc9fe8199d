/*
 * A fold step that counts how many elements of an emitting context equal those in the collector's
 * context. It returns Integer.MIN_VALUE as soon as a non-job element differs. For the job key it
 * instead walks up the emitted job's parent links until it reaches the collector's job. It throws
 * IllegalStateException when the emission came from a coroutine outside that job.
 */
package unnamed;

public final class EmissionCounter implements Folder {
    public final CollectorState target;

    public EmissionCounter(CollectorState target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = (Integer) obj;
        Element e = (Element) obj2;
        Key key = e.getKey();
        Element element = target.context.get(key);
        // The job elements may differ legitimately when the emitter runs in a child job, so the
        // emitted job's ancestry is checked instead of plain equality.
        if (key == BackoffPolicy.JOB_KEY) {
            CoroutineParent requestedJob = (CoroutineParent) element;
            CoroutineParent emittedJob = (CoroutineParent) e;
            while (true) {
                if (emittedJob == null) {
                    emittedJob = null;
                    break;
                }
                // The walk stops at the collector's job or at any job that is not a ChildJob2,
                // whose parent cannot be read this way.
                if (emittedJob == requestedJob || !(emittedJob instanceof ChildJob2)) {
                    break;
                }
                // The parent link is read with a volatile Unsafe read at PARENT_OFFSET.
                Object next = UnsafeAccess.UNSAFE.getObjectVolatile((ChildJob2) emittedJob, FutureNode.PARENT_OFFSET);
                ChildJob c = (ChildJob) next;
                if (c != null) {
                    emittedJob = c.getParent();
                } else {
                    emittedJob = null;
                }
            }
            if (emittedJob != requestedJob) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emittedJob + ", expected child of " + requestedJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            } else if (requestedJob != null) {
                return i + 1;
            }
            return i;
        } else if (e != element) {
            // Any mismatching non-job element yields Integer.MIN_VALUE, and later steps add at
            // most one each, so the total stays far below any real count.
            return Integer.MIN_VALUE;
        } else {
            return i + 1;
        }
    }
}
