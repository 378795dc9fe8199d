/*
 * Computable whose kind chooses the work. Kind 0 passes a Pending to CommonUtils.n and returns
 * what comes back. Any other kind queues a DispatchTask2 for a Request and returns go0.a.
 */
package unnamed;

public final class ExecutableTask implements Computable {
   public final byte kind;
   public final Object target;

   public ExecutableTask(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object compute() {
      switch(this.kind) {
      case 0:
         return CommonUtils.n((Pending)this.target);
      default:
         Request request = (Request)this.target;
         request.getTaskQueue().dispatch(new DispatchTask2(request, (byte)0));
         return go0.a;
      }
   }
}
