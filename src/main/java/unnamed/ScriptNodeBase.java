/*
 * Abstract subclass of CommonUtils2 that adds no members of its own.
 */
package unnamed;

public abstract class ScriptNodeBase extends CommonUtils2 {
}
