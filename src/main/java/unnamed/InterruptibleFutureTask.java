/*
 * Future task that runs a Callable through a FutureState and, when cancelled, can interrupt the
 * thread that is running it. Both run and cancel clear sync when they finish, so a second run does
 * nothing, and j falls back to the parent's text once the state is gone.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;

public final class InterruptibleFutureTask extends os implements RunnableFuture {
   public volatile FutureState sync;

   public InterruptibleFutureTask(Callable callable) {
      this.sync = new FutureState(this, callable);
   }

   @Override
   public final void cancel() {
      // Interruption is attempted only after a successful cancellation, and only when the state
      // currently holds a Thread as its runner.
      if (this.markCancelled()) {
         FutureState state = this.sync;
         if (state != null) {
            Marker interrupting = FutureState.INTERRUPTING;
            Marker interrupted = FutureState.INTERRUPTED;
            Runnable runner = (Runnable)state.get();
            if (runner instanceof Thread) {
               RunnerThread blocker = new RunnerThread(state);
               blocker.setRunner(Thread.currentThread());
               // The swap to a RunnerThread marker succeeds only if the runner is still unchanged,
               // so only one caller goes on to interrupt it.
               if (state.compareAndSet(runner, blocker)) {
                  try {
                     ((Thread)runner).interrupt();
                  } finally {
                     // After the interrupt, the state becomes INTERRUPTED. If the previous value
                     // was INTERRUPTING, the runner thread is also unparked.
                     if ((Runnable)state.getAndSet(interrupted) == interrupting) {
                        LockSupport.unpark((Thread)runner);
                     }

                  }
               }
            }
         }
      }

      // Cleared whether or not cancellation succeeded, which drops this task's reference to the
      // state.
      this.sync = null;
   }

   @Override
   public final String j() {
      FutureState state = this.sync;
      if (state != null) {
         String text = String.valueOf(state);
         // The capacity is the state's text length plus 7, which is the combined length of
         // "task=[" and "]".
         return Strings.concatWithCapacity(text.length() + 7, "task=[", text, "]");
      } else {
         return super.j();
      }
   }

   @Override
   public final void run() {
      FutureState state = this.sync;
      if (state != null) {
         state.run();
      }

      this.sync = null;
   }

   public InterruptibleFutureTask() {
   }
}
