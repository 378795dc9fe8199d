package unnamed;

import com.belnonix.ui.widget.Banner;

/**
 * The answer to saving a new security PIN (PinResetFragment): on success the screen closes with
 * a note; on failure the pad is freed and the banner says why.
 */
public final class PinResultHandler implements SuccessCallback, FailureCallback {
    public final PinResetFragment screen;

    public PinResultHandler(PinResetFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Object result) {
        PinResetFragment screen = this.screen;
        if (screen.presenter != null) {
            screen.presenter.setBusy2(null, false);
        }
        if (screen.binding == null) {
            return;
        }
        FeedbackUtils.perform(screen.requireContext());
        ViewFinder.showToast(screen.requireContext(), "Your security PIN is set");
        Navigator.back();
    }

    @Override
    public void onError(Exception error) {
        PinResetFragment screen = this.screen;
        if (screen.binding == null) {
            return;
        }
        screen.presenter.setBusy2(null, false);
        ((Banner) screen.binding.second).showMessage(1, ViewUtils.errorMessage(error));
        FeedbackUtils.errorFeedback(screen.requireContext());
    }
}
