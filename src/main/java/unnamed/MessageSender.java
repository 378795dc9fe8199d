/*
 * Handles the support-contact lookup result for an AddFundsFragment: on success it saves the
 * contact on the fragment, ends the busy state and opens a WhatsApp chat prefilled with message;
 * on failure it ends the busy state and shows the error text.
 */
package unnamed;

/** Opens the WhatsApp message to the admin once the support contact has loaded. */
public final class MessageSender implements SuccessCallback, FailureCallback {
    public final AddFundsFragment fragment;
    public final String message;

    public MessageSender(AddFundsFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onResult(Object result) {
        AddFundsFragment fragment = this.fragment;
        WhatsAppContact contact = (WhatsAppContact) result;
        fragment.whatsappContact = contact;
        fragment.setSubmitting(false);
        // The success notice appears only when openChat reports that the chat was opened.
        if (ComponentBase.openChat(contact, fragment.getContext(), message)) {
            fragment.showSuccess("Your WhatsApp message is ready — we'll top up your balance once it's confirmed.");
        }
    }

    @Override
    public void onError(Exception error) {
        fragment.setSubmitting(false);
        fragment.showError(ViewUtils.errorMessage(error));
    }
}
