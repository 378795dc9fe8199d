package unnamed;

import android.content.Context;

import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.SupportButton;

import java.util.Collections;
import java.util.function.Consumer;

/**
 * Request outcomes and picks, by kind (owner, then the value kept with it):
 * 1 DisawarBidFragment's cached market arrived (the waiting BidsCallback, if any, is told next);
 * 2 the forgot-password code was sent (mobile): the OTP screen opens;
 * 3 a suggestion chip of a BidFormView text field was picked (field name);
 * 5 BetSlipFragment's cached market arrived (the waiting BidSubmitCallback, if any, goes on);
 * 6 the sign-up code was sent (mobile): the OTP screen opens in register mode;
 * 8 the login answered (mobile): with a token the security-PIN gate opens in otpMode for this mobile,
 *   and Home opens once the PIN passes;
 * 9 the support contact could not be loaded (context): SupportButton shows why.
 */
public final class CallbackAdapter implements SuccessCallback, FailureCallback, Consumer<String> {
    public final byte kind;
    public final Object owner;
    public final Object value;

    public CallbackAdapter(Object owner, Object value, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 1: {
                DisawarBidFragment fragment = (DisawarBidFragment) this.owner;
                if (result != null) {
                    fragment.market = (BidResult) result;
                }
                fragment.updateClosedState();
                fragment.updateSummary();
                if (this.value != null && result != null) {
                    ((BidsCallback) this.value).onResult(Collections.singletonList(result));
                }
                return;
            }
            case 2: {
                ProfileFragment fragment = (ProfileFragment) this.owner;
                fragment.setLoading(false);
                Navigator.push(new OtpVerifyFragment((String) this.value, "forgot-password"));
                return;
            }
            case 5: {
                BetSlipFragment fragment = (BetSlipFragment) this.owner;
                if (result != null) {
                    fragment.currentMarket = (BidResult) result;
                    if (fragment.binding != null) {
                        fragment.updateHeader();
                        fragment.rebuildSections();
                        fragment.updateCartSummary();
                    }
                }
                if (this.value != null) {
                    ((BidSubmitCallback) this.value).onResult(null);
                }
                return;
            }
            case 6: {
                RegisterFragment fragment = (RegisterFragment) this.owner;
                fragment.setLoading(false);
                Navigator.push(new OtpVerifyFragment((String) this.value, "register"));
                return;
            }
            case 8: {
                LoginFragment fragment = (LoginFragment) this.owner;
                String token = (String) result;
                if (!ViewUtils.hasText(token)) {
                    fragment.setLoading(false);
                    ((Banner) fragment.binding.banner).showMessage(1, "That mobile number and password don't match.");
                    return;
                }
                // The password's token only asks login_pin (the gate) for the session, which is
                // kept once the PIN passes; the gate's forgot-PIN link sends a code to this mobile.
                fragment.setLoading(false);
                synchronized (AppState.profile) {
                    AppState.profile.token = token;
                    AppState.profile.mobile = (String) this.value;
                }
                Navigator.push(new SecurityPinFragment(true, (String) this.value, null, () -> Navigator.setRoot(new HomeFragment())));
                return;
            }
            default:
                accept((String) result);
        }
    }

    @Override
    public void onError(Exception error) {
        // Kind 9: the support button.
        ((SupportButton) this.owner).onFailure((Context) this.value, error);
    }

    /** Kind 3: the picked suggestion becomes the field's value. */
    @Override
    public void accept(String suggestion) {
        ((BidFormView) this.owner).applyChange(suggestion, (String) this.value);
    }
}
