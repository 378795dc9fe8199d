/*
 * A single-method callback that produces a value from an emitter and a continuation.
 */
package unnamed;

public interface Resolver {
    Object resolve(Emitter emitter, ContinuationBase continuation);
}
