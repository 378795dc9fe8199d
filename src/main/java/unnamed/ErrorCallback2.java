package unnamed;

/** Receives the result of a request run by a screen, on the main thread. */
public interface ErrorCallback2 {
    void onResult(Object result);
}
