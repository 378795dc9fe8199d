/*
 * Callback for a WalletPayoutFragment load: on success it turns the ResultPayload into
 * savedAccounts via MenuBuilder and refreshes subtitles; success and failure both reset
 * loadStarted.
 */
package unnamed;

public final class ResultListener implements SuccessCallback, FailureCallback {

    public final WalletPayoutFragment target;

    public ResultListener(WalletPayoutFragment fragment) {
        target = fragment;
    }

    @Override
    public void onResult(Object object) {
        ResultPayload payload = (ResultPayload) object;
        target.loadStarted = false;
        target.savedAccounts = MenuBuilder.buildPaymentOptions(payload);
        target.refreshSubtitles();
    }

    @Override
    public void onError(Exception exception) {
        target.loadStarted = false;
    }
}
