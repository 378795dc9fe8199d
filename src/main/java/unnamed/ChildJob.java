/*
 * Disposable job that reports its parent and can be handed an exception to handle.
 */
package unnamed;

public interface ChildJob extends Disposable {
   boolean handleException(Throwable cause);

   CoroutineParent getParent();
}
