/*
 * Declares compute, an Invokable that returns a result object and takes no arguments.
 */
package unnamed;

public interface Computable extends Invokable
{
    Object compute();
}
