package unnamed;

public final class Outcome2 {
   public static Outcome2 EMPTY;
   public static Outcome2 CANCELLED;
   public final boolean cancelled;
   public final Throwable error;

   static {
      // When skipSharedOutcomes is set, EMPTY and CANCELLED stay null and users must handle that.
      // Otherwise EMPTY has no error and is not cancelled, and CANCELLED is cancelled with no
      // error.
      Outcome2 cancelledInstance = null;
      if (OutcomeConfig.skipSharedOutcomes) {
         EMPTY = null;
         CANCELLED = null;
      } else {
         EMPTY = new Outcome2((Throwable)null, false);
         cancelledInstance = new Outcome2((Throwable)null, true);
      }

      CANCELLED = cancelledInstance;
   }

   public Outcome2(Throwable error, boolean cancelled) {
      super();
      this.cancelled = cancelled;
      this.error = error;
   }
}
