/*
 * Coroutine step that reports whether a CheckState value is not a FailedResult. invoke uses j to
 * build a fresh instance holding the value, then calls checkSuspended on that instance.
 */
package unnamed;

public final class SuspendCheckCoroutine extends ll0 implements Folder {
   public Object state;

   public SuspendCheckCoroutine(int arity, CallContinuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      CheckState checkState = (CheckState)value;
      return ((SuspendCheckCoroutine)this.j((CallContinuation)completion, checkState)).checkSuspended(go0.a);
   }

   @Override
   public final CallContinuation j(CallContinuation completion, Object value) {
      SuspendCheckCoroutine coroutine = new SuspendCheckCoroutine(2, completion);
      coroutine.state = value;
      return coroutine;
   }

   @Override
   public final Object checkSuspended(Object result) {
      // The resume result goes to AppUtils.throwIfFailed before the stored state is checked. The
      // answer then depends only on the stored state.
      AppUtils.throwIfFailed(result);
      return !(this.state instanceof FailedResult);
   }
}
