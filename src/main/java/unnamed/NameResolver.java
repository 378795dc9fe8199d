package unnamed;

/**
 * Gives the name a class is shown under.
 */
public interface NameResolver {
    String computeSimpleName();
}
