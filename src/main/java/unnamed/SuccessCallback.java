package unnamed;

/** Receives the result of a request run by a screen, on the main thread. */
public interface SuccessCallback {
    void onResult(Object result);
}
