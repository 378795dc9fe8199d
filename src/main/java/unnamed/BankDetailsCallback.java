package unnamed;

import com.belnonix.ui.widget.Banner;

/**
 * The answer to a bank details save (WalletAddBankFragment, TaskDispatcher 1). Kind 3 is the
 * saved result: the form closes with a note. Kind 0 is a failure: the button is freed and the
 * banner says why. Either way the form is no longer submitting.
 */
public final class BankDetailsCallback implements SuccessCallback, FailureCallback {
    public final WalletAddBankFragment fragment;
    public final byte kind;

    public BankDetailsCallback(WalletAddBankFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        WalletAddBankFragment fragment = this.fragment;
        fragment.submitting = false;
        // The saved values are what the form shows; typed edits no longer differ from them.
        fragment.dirty = false;
        if (fragment.binding != null) {
            Navigator.showProgress(fragment.binding.submitButton, false, null);
        }
        if (fragment.isAdded()) {
            FeedbackUtils.showSavedFeedback(fragment.requireContext());
            ViewFinder.showToast(fragment.requireContext(), "Bank details saved");
        }
        Navigator.back();
    }

    @Override
    public void onError(Exception error) {
        WalletAddBankFragment fragment = this.fragment;
        fragment.submitting = false;
        if (fragment.binding == null) {
            return;
        }
        Navigator.showProgress(fragment.binding.submitButton, false, null);
        // An ended session shows nothing here: the session-expired action takes over.
        if (!(error instanceof AuthException)) {
            ((Banner) fragment.binding.banner).showMessage(1, ViewUtils.errorMessage(error));
        }
    }
}
