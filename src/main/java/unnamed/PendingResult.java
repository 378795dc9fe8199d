package unnamed;

/**
 * An activity a fragment started for a result: the fragment's tag and its request code.
 */
public final class PendingResult {
    public final String fragmentWho;
    public final int requestCode;

    public PendingResult(String fragmentWho, int requestCode) {
        this.fragmentWho = fragmentWho;
        this.requestCode = requestCode;
    }
}
