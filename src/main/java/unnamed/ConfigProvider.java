package unnamed;

/**
 * Gives the key under which the app's analytics state is kept.
 */
public interface ConfigProvider {
    String getConfig();
}
