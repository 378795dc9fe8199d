/*
 * Exposes a task queue, of type ci, that callers dispatch work onto.
 */
package unnamed;

public interface Scheduler {
   ci getTaskQueue();
}
