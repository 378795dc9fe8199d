package unnamed;

/** Told when all PIN boxes of a PinPad are filled. */
public interface PinCompleteListener {
    void onPinEntered(String pin);
}
