/*
 * Merges the child animation callbacks of an AnimationGroup into a single start and a single end
 * for the group's own callback.
 */
package unnamed;

public final class CountingCallback extends AnimationCallbackAdapter {
   public final AnimationGroup owner;
   public boolean started;
   public int pendingCount;

   public CountingCallback(AnimationGroup owner) {
      this.owner = owner;
      this.started = false;
      this.pendingCount = 0;
   }

   @Override
   public final void onChildEnd() {
      int count = this.pendingCount + 1;
      this.pendingCount = count;
      AnimationGroup owner = this.owner;
      // Fires only when the number of ends equals the group's animation count, e.g. on the third
      // end of three; it then resets so the next run counts again.
      if(count == owner.animations.size()) {
         AnimationCallback callback = owner.callback;
         if(callback != null) {
            callback.onChildEnd();
         }

         this.pendingCount = 0;
         this.started = false;
         owner.running = false;
      }

   }

   @Override
   public final void onChildStart() {
      // Only the first start after a reset is passed on.
      if(!this.started) {
         this.started = true;
         AnimationCallback callback = this.owner.callback;
         if(callback != null) {
            callback.onChildStart();
         }
      }

   }
}
