package unnamed;

import android.widget.Button;

import com.belnonix.ui.widget.Banner;

/**
 * The answer to a password change (ChangePasswordFragment, TaskDispatcher 2): on success the
 * screen closes with a note; on failure the button is freed and the banner says why.
 */
public final class PasswordCallback implements SuccessCallback, FailureCallback {
    public final ChangePasswordFragment fragment;

    public PasswordCallback(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        ChangePasswordFragment fragment = this.fragment;
        if (fragment.binding != null) {
            Navigator.showProgress((Button) fragment.binding.submit, false, null);
        }
        if (fragment.isAdded()) {
            FeedbackUtils.perform(fragment.requireContext());
            ViewFinder.showToast(fragment.requireContext(), "Your password is changed");
        }
        Navigator.back();
    }

    @Override
    public void onError(Exception error) {
        ChangePasswordFragment fragment = this.fragment;
        if (fragment.binding == null) {
            return;
        }
        Navigator.showProgress((Button) fragment.binding.submit, false, null);
        // An ended session shows nothing here: the session-expired action takes over.
        if (!(error instanceof AuthException)) {
            ((Banner) fragment.binding.banner).showMessage(1, ViewUtils.errorMessage(error));
        }
    }
}
