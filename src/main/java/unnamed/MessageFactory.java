package unnamed;

import java.util.function.Supplier;

/**
 * The text a SupportButton pre-types in WhatsApp, read at tap time: 2 on the register screen, 3 on
 * the set-PIN screen, anything else (6 is the button's default) a general request for help. The
 * PIN message names the account the way the "send my PIN" request does.
 */
public final class MessageFactory implements Supplier<String> {
    public final byte kind;

    public MessageFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public String get() {
        switch (kind) {
            case 2:
                return "Hello Sir !!\n\nI need help creating my account.";
            case 3: {
                String name = AppState.session.getName();
                String mobile = AppState.session.getMobileNumber();
                return "Hello Sir !!\n\nMy Name is " + (name == null ? "" : name)
                        + ".\nMy Mobile Number is " + (mobile == null ? "" : mobile)
                        + ".\n\nI need help setting my Security PIN.";
            }
            default:
                return "Hello Sir !!\n\nI need help with my account.";
        }
    }
}
