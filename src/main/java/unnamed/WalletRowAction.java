/*
 * Runs one of three support-tab actions, chosen by the action byte. 2 clears the error, refreshes
 * the views and reloads. Every other action needs the loaded contact and otherwise only starts the
 * load. With a contact, 0 opens the dialer for the call number and shows a toast when no app can
 * dial; any value other than 0 or 2 opens a chat through ComponentBase.openChat.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Support tab actions: 0 call the support number, 1 open WhatsApp to support, 2 retry the load. */
public final class WalletRowAction implements Runnable {
    public final WalletSupportFragment fragment;
    public final byte action;

    public WalletRowAction(WalletSupportFragment fragment, byte action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void run() {
        WalletSupportFragment fragment = this.fragment;
        if (action == 2) {
            fragment.error = null;
            fragment.updateViews();
            fragment.loadWallet();
            return;
        }
        WhatsAppContact contact = fragment.wallet;
        // Until the contact has loaded a tap starts the load instead.
        if (contact == null) {
            fragment.loadWallet();
            return;
        }
        if (action == 0) {
            // An empty call number makes the tap do nothing: no dialer and no toast.
            if (contact.callNumber.isEmpty()) return;
            try {
                fragment.requireContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.callNumber)));
            } catch (ActivityNotFoundException e) {
                ViewFinder.showToast(fragment.requireContext(), "No phone app found on this device");
            }
            return;
        }
        ComponentBase.openChat(contact, fragment.requireContext(), "");
    }
}
