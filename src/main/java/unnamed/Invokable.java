package unnamed;

/** Marks a function object (as Kotlin's Function does): something the code can invoke. */
public interface Invokable {
}
