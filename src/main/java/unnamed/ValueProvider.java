package unnamed;

/** Gives a value (computed, cached or shared, as the implementation decides). */
public interface ValueProvider {
    Object get();
}
