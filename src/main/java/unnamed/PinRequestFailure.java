package unnamed;

/**
 * A help request of the security-PIN gate failed (TaskDispatcher 22), by kind: 3 the reset code
 * could not be sent, 4 the support contact could not be loaded. The link is freed and the banner
 * says why.
 */
public final class PinRequestFailure implements FailureCallback {
    public final SecurityPinFragment fragment;
    public final byte kind;

    public PinRequestFailure(SecurityPinFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onError(Exception error) {
        SecurityPinFragment fragment = this.fragment;
        fragment.requesting = false;
        fragment.setBusy(false);
        if (fragment.banner == null || error instanceof AuthException) {
            return;
        }
        String message = this.kind == 4 && !(error instanceof CacheException)
                ? "Support line unavailable right now" : ViewUtils.errorMessage(error);
        fragment.banner.showMessage(1, message);
    }
}
