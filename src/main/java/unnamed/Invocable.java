package unnamed;

/**
 * A function of three arguments.
 */
public interface Invocable {
    Object invoke(Object first, Object second, Object third);
}
