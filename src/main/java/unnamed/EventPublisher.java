package unnamed;

/**
 * The user-agent publisher of the app, looked up by its class in the component container.
 */
public interface EventPublisher {
}
