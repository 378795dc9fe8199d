package unnamed;

/**
 * Whether cancelled or empty outcomes are made one by one (with their own cause) instead of
 * sharing CompletionState.EMPTY and CANCELLED; set by the system property below.
 */
public final class OutcomeConfig {
    public static final boolean skipSharedOutcomes =
            Boolean.parseBoolean(System.getProperty("outcome.generate_cancellation_cause", "false"));

    private OutcomeConfig() {
    }
}
