package unnamed;

/** The support contact numbers: WhatsApp and phone. "" when not set. */
public final class WhatsAppContact {
    public final String whatsAppNumber;
    public final String callNumber;

    public WhatsAppContact(String whatsAppNumber, String callNumber) {
        this.whatsAppNumber = whatsAppNumber;
        this.callNumber = callNumber;
    }
}
