package unnamed;

/**
 * The PIN setup in progress: the first PIN entered, held until the repeat matches or differs.
 * null means the first entry is still to come.
 */
public final class PinDraft {
    public String firstPin;
}
