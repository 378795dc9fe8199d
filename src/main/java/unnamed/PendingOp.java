/*
 * Three states for a pending operation: none, adding or removing.
 */
package unnamed;

public enum PendingOp {
   NONE,
   ADDING,
   REMOVING;
}
