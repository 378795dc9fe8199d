/*
 * Continuation that stores the resumed result, sets the sign bit of label, and calls
 * delegate.execute again with itself, so execute sees the flag set on re-entry.
 */
package unnamed;

public final class RestartContinuation extends BaseContinuation {
   final Continuer delegate;
   public int label;
   public Object result;
   public Continuer owner;
   public DeferredJob callback;
   public Object value;

   public RestartContinuation(Continuer continuer, BaseContinuation completion) {
      super(completion);
      this.delegate = continuer;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.delegate.execute(null, this);
   }
}
