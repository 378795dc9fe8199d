package unnamed;

/**
 * Owner of a PIN setup: receives the PIN once it has been entered twice alike.
 */
public interface PinEntryListener {
    void savePin(String pin);
}
