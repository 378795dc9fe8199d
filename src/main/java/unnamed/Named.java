package unnamed;

/**
 * Something that can describe itself; null means it has no description.
 */
public interface Named {
    String getDescription();
}
