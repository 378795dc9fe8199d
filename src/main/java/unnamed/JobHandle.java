/*
 * Context element for a job that can be cancelled with a cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface JobHandle extends ContextElement {
   JobKey NO_OP = JobKey.INSTANCE;

   void cancel(CancellationException cause);
}
