package unnamed;

/** Reply to an add-fund request: the server's message, the kind of link (upi_intent, external_url or "") and the link. */
public final class AddFundsResult {
    public final String message;
    public final String type;
    public final String value;

    public AddFundsResult(String message, String type, String value) {
        this.message = message;
        this.type = type;
        this.value = value;
    }
}
