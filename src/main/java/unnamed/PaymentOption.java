package unnamed;

/** A payout method (bank, paytm, phonepe, gpay): its label, the saved account or number, and whether one is saved. */
public final class PaymentOption {
    public final String key;
    public final String label;
    public final String detail;
    public final boolean enabled;

    public PaymentOption(String key, String label, String detail, boolean enabled) {
        this.key = key;
        this.label = label;
        this.detail = detail;
        this.enabled = enabled;
    }
}
