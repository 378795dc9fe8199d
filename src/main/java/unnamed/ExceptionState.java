/*
 * Job state carrying a non-null exception; calling getClass() throws NullPointerException when it
 * is null.
 */
package unnamed;

public final class ExceptionState extends JobStateBase {
   public final Throwable exception;

   public ExceptionState(Throwable exception, int cancelled) {
      super(cancelled);
      exception.getClass();
      this.exception = exception;
   }
}
