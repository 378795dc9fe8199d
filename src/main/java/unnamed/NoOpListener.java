/*
 * EventCallback with no state and no overridden methods, so it relies entirely on whatever
 * defaults the interface supplies.
 */
package unnamed;

public final class NoOpListener implements EventCallback {
    public NoOpListener() {
    }
}
