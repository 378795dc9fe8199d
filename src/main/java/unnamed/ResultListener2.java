/*
 * Callback that receives an Account2 through onResult when a result arrives.
 */
package unnamed;

public interface ResultListener2 {
   void onResult(Account2 result);
}
