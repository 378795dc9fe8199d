package unnamed;

/** Result and failure of the support contact load. A failure allows the load to run again. */
public final class WalletLoadCallback implements SuccessCallback, FailureCallback {
    public final WalletSupportFragment fragment;

    public WalletLoadCallback(WalletSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        fragment.wallet = (WhatsAppContact) result;
        fragment.fetching = true;
        fragment.error = null;
        fragment.updateViews();
    }

    @Override
    public void onError(Exception error) {
        fragment.fetching = true;
        fragment.loaded = false;
        fragment.error = ViewUtils.errorMessage(error);
        fragment.updateViews();
    }
}
