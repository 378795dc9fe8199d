/*
 * Forwards onChanged to two hubs in order. The second always runs, even if the first throws, and
 * any such exception propagates afterwards.
 */
package unnamed;

public final class ChainedTask extends SignalHub {
   public final SignalHub first;
   public final SignalHub second;

   public ChainedTask(SignalHub first, SignalHub second) {
      super();
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onChanged() {
      SignalHub second = this.second;

      try {
         this.first.onChanged();
      } finally {
         second.onChanged();
      }

   }
}
