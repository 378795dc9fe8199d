/*
 * Resume frame for a suspending operation: each invokeSuspend stores the incoming result, sets the
 * top bit of label, and returns whatever block.execute returns when given this frame.
 */
package unnamed;

public final class ContinuationFrame extends BaseContinuation {
   public final SuspendingOperation block;
   public Object result;
   public SuspendingOperation owner;
   public int label;
   public ContinuationFrame(SuspendingOperation behavior, BaseContinuation completion) {
      super(completion);
      this.block = behavior;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.block.execute(this);
   }
}
