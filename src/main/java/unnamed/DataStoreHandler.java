package unnamed;

/**
 * A function of one argument.
 */
public interface DataStoreHandler {
    Object handle(Object value);
}
