/*
 * Callback for a WalletFragment profile screen. In onResult, kind 0 handles a finished save and
 * any other kind a finished fetch; in onError, kind 1 is a failed save and any other kind a failed
 * fetch. Each path resets the owner's saving or fetching flag, and every path except a failed
 * fetch writes into the owner's binding, so that binding is expected to be set when those results
 * arrive.
 */
package unnamed;

import android.widget.Button;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;

public final class WalletProfileCallback implements SuccessCallback, FailureCallback {
    public final byte kind;
    public final WalletFragment owner;

    public WalletProfileCallback(WalletFragment page, byte kind) {
        this.kind = kind;
        this.owner = page;
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 0:
                // A save result is a String array with the name at index 0 and the mobile at index
                // 1.
                String[] parts = (String[]) result;
                this.owner.saving = false;
                Navigator.setLoading((Button) this.owner.binding.saveButton, false, null);
                PurchaseState purchaseState = AppState.current;
                String name = parts[0];
                persisted: {
                    // Under the state's lock nothing is stored while there is no token; a null
                    // name keeps the old name but persist still runs, and the TaskDispatcher is
                    // scheduled only after persist has run.
                    synchronized (purchaseState) {
                        if (purchaseState.token == null) {
                            break persisted;
                        }
                        if (name != null) {
                            purchaseState.name = name;
                        }
                        purchaseState.persist();
                    }
                    AppThreads.schedule(new TaskDispatcher(purchaseState, (byte) 23));
                }
                // savedName and savedMobile take the submitted values even when nothing was
                // persisted because there was no token.
                this.owner.savedName = parts[0];
                this.owner.savedMobile = parts[1];
                // Cleared so that a later fetch result may again overwrite the saved values and
                // the input fields.
                this.owner.valid = false;
                // busy brackets the code-driven setText calls. Keep both calls between
                // the set and the clear.
                this.owner.busy = true;
                ((Field) this.owner.binding.nameField).setText(this.owner.savedName);
                ((Field) this.owner.binding.keyField).setText(this.owner.savedMobile);
                this.owner.busy = false;
                this.owner.binding.preview.setText(Formats.formatName(this.owner.savedName));
                FeedbackUtils.showSavedFeedback(this.owner.requireContext());
                ViewFinder.showToast(this.owner.requireContext(), this.owner.getString(R.string.wallet_profile_saved));
                break;
            default:
                // A fetch result is a ProfileData; loaded is set on every fetch success, while the
                // saved values and fields are filled only while valid is false.
                ProfileData profile = (ProfileData) result;
                this.owner.fetching = false;
                this.owner.loaded = true;
                if (!this.owner.valid) {
                    this.owner.savedName = profile.name;
                    this.owner.savedMobile = profile.mobile;
                    this.owner.busy = true;
                    ((Field) this.owner.binding.nameField).setText(this.owner.savedName);
                    ((Field) this.owner.binding.keyField).setText(this.owner.savedMobile);
                    this.owner.busy = false;
                    this.owner.binding.preview.setText(Formats.formatName(this.owner.savedName));
                }
                String knownMobile = AppState.current.getMobile();
                // The banner shows only when no mobile is known yet and bannerMessage is
                // non-empty; bannerMessage is expected to be non-null here.
                if ((knownMobile == null || knownMobile.isEmpty()) && !profile.bannerMessage.isEmpty()) {
                    this.owner.showBanner(profile.bannerMessage);
                    break;
                }
                break;
        }
    }

    @Override
    public void onError(Exception error) {
        // Kind 1 takes the save button out of its loading state, and unless the error is an
        // AuthException it shows the error in the banner and hides the loading feedback; any other
        // kind ends the fetch without touching the inputs.
        switch (this.kind) {
            case 1:
                this.owner.saving = false;
                Navigator.setLoading((Button) this.owner.binding.saveButton, false, null);
                if (!(error instanceof AuthException)) {
                    ((Banner) this.owner.binding.banner).showMessage(1, ViewUtils.errorMessage(error));
                    FeedbackUtils.hideLoading(this.owner.requireContext());
                    break;
                }
                break;
            default:
                this.owner.fetching = false;
                // loaded is set even on failure, so the fetch counts as finished either way.
                this.owner.loaded = true;
                break;
        }
    }
}
