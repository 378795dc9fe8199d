/*
 * Records how a task ended: an optional error and a cancelled flag. Shared EMPTY and CANCELLED
 * instances are created at class load, unless OutcomeConfig.skipSharedOutcomes is set, in which
 * case both stay null.
 */
package unnamed;

public final class CompletionState {
   public static CompletionState EMPTY;
   public static CompletionState CANCELLED;
   public final boolean cancelled;
   public final Throwable error;

   static {
      CompletionState cancelledInstance = null;
      if (OutcomeConfig.skipSharedOutcomes) {
         EMPTY = null;
         CANCELLED = null;
      } else {
         EMPTY = new CompletionState((Throwable)null, false);
         cancelledInstance = new CompletionState((Throwable)null, true);
      }

      CANCELLED = cancelledInstance;
   }

   public CompletionState(Throwable error, boolean cancelled) {
      super();
      this.cancelled = cancelled;
      this.error = error;
   }
}
