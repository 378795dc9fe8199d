/*
 * Abstract base type that adds no members of its own beyond CommonUtils2.
 */
package unnamed;

public abstract class BaseComponent extends CommonUtils2 {
}
