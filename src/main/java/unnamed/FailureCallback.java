package unnamed;

/** Receives the failure of a request run by a screen. */
public interface FailureCallback {
    void onError(Exception error);
}
