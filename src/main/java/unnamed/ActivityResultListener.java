package unnamed;

/**
 * Receives the result of an activity started for a result.
 */
public interface ActivityResultListener {
    void onActivityResult(Object result);
}
