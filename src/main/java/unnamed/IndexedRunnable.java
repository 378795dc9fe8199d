/*
 * Runnable that calls process on its BetHandler with the index fixed at construction.
 */
package unnamed;

public final class IndexedRunnable implements Runnable {
   public final BetHandler owner;
   public final int index;

   public IndexedRunnable(BetHandler owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final void run() {
      this.owner.process(this.index);
   }
}
