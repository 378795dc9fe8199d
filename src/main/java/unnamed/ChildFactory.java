/*
 * Creates a Resolver from a coroutine context, a capacity and an overflow policy.
 */
package unnamed;

public interface ChildFactory extends Resolver {
    Resolver create(CoroutineContext coroutineContext, int capacity, OverflowPolicy overflowPolicy);
}
