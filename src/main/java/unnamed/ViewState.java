package unnamed;

/**
 * Plain mutable holder for two state flags and a start and end position.
 */
public final class ViewState {

    public boolean isLoading;

    public boolean isComplete;

    public int startPosition;

    public int endPosition;
}
