package unnamed;

/**
 * What a back event is handed to (BackCallbackDispatcher kind 0).
 */
public interface BackHandler {
    void handleBack();
}
