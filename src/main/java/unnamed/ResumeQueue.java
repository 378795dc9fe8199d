package unnamed;

import java.util.ArrayDeque;

/**
 * Continuations waiting to run on the current thread's loop, first in first out.
 */
public final class ResumeQueue {
    public final ArrayDeque<Object> items = new ArrayDeque<Object>();

    public void addLast(Object item) {
        items.addLast(item);
    }

    public Object removeFirstOrNull() {
        return items.pollFirst();
    }
}
