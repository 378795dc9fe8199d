/*
 * Abstract subclass of CommonUtils2 that declares no members of its own.
 */
package unnamed;

public abstract class EmptyBase extends CommonUtils2 {
}
