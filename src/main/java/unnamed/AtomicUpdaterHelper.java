/*
 * Performs the atomic field operations that a PendingFuture and its WaiterNode chain rely on,
 * using five AtomicReferenceFieldUpdater instances supplied by the caller, who decides which field
 * each one targets. The compare-and-set methods return true on a swap and false once the field
 * holds something other than the expected value. The getAndClear methods swap in a shared done
 * sentinel and hand back the previous chain. The waiter setters use ordered lazy writes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends AppUtils {
   public final AtomicReferenceFieldUpdater threadUpdater;
   public final AtomicReferenceFieldUpdater nextUpdater;
   public final AtomicReferenceFieldUpdater listenersUpdater;
   public final AtomicReferenceFieldUpdater waitersUpdater;
   public final AtomicReferenceFieldUpdater valueUpdater;

   public AtomicUpdaterHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.listenersUpdater = listenersUpdater;
      this.waitersUpdater = waitersUpdater;
      this.valueUpdater = valueUpdater;
   }

   @Override
   public final boolean compareAndSetListeners(PendingFuture future, ListenerNode expect, ListenerNode update) {
      AtomicReferenceFieldUpdater updater;
      // Retries only while the field still equals expect, so a false result means another thread
      // changed it first.
      do {
         updater = this.waitersUpdater;
         if(updater.compareAndSet(future, expect, update)) {
            return true;
         }
      } while(updater.get(future) == expect);

      return false;
   }

   @Override
   public final boolean compareAndSetValue(PendingFuture future, Object expect, Object update) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.valueUpdater;
         if(updater.compareAndSet(future, expect, update)) {
            return true;
         }
      } while(updater.get(future) == expect);

      return false;
   }

   @Override
   public final boolean compareAndSetWaiters(PendingFuture future, WaiterNode expect, WaiterNode update) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.listenersUpdater;
         if(updater.compareAndSet(future, expect, update)) {
            return true;
         }
      } while(updater.get(future) == expect);

      return false;
   }

   @Override
   public final ListenerNode getAndClearListeners(PendingFuture future) {
      ListenerNode done = ListenerNode.done;
      // Installing ListenerNode.done in the field held by waitersUpdater marks it finished; the
      // returned node is the chain that was there before.
      return (ListenerNode)this.waitersUpdater.getAndSet(future, done);
   }

   @Override
   public final WaiterNode getAndClearWaiters(PendingFuture future) {
      WaiterNode done = WaiterNode.done;
      return (WaiterNode)this.listenersUpdater.getAndSet(future, done);
   }

   @Override
   public final void setNextWaiter(WaiterNode waiter, WaiterNode next) {
      // lazySet gives an ordered store with no full fence, so other threads may only see it after
      // a later volatile write.
      this.nextUpdater.lazySet(waiter, next);
   }

   @Override
   public final void setWaiterThread(WaiterNode waiter, Thread thread) {
      this.threadUpdater.lazySet(waiter, thread);
   }
}
