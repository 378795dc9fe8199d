/*
 * Holds an AtomicInteger that drops by one on each onChanged call, plus two shared static helpers,
 * each built with kind 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterHolder extends SignalHub {
   public static final TypedFactory sharedCallbacks = new TypedFactory((byte)1);
   public static final TypedProvider sharedRunnables = new TypedProvider((byte)1);
   public final AtomicInteger activeCount;

   public CounterHolder() {
      this.activeCount = new AtomicInteger();
   }

   @Override
   public final void onChanged() {
      this.activeCount.decrementAndGet();
   }
}
