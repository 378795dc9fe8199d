package unnamed;

/**
 * A value handed to a ResultListener2 or kept by a holder: an account, a client or a saved-state
 * provider. Receivers test for the concrete type they expect.
 */
public interface Account2 {
}
