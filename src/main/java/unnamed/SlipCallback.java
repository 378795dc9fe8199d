package unnamed;

/** Told when the bid slip's amount panel is submitted. */
public interface SlipCallback {
    void onSubmit(String amount);
}
