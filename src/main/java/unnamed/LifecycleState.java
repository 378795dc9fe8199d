/*
 * Declaration order fixes the ordinals: DESTROYED is 0 and RESUMED is 4.
 */
package unnamed;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
