/*
 * Callback that turns a TaskResult into a value of any type.
 */
package unnamed;

public interface Resolver3 {
    Object resolve(final TaskResult result);
}
