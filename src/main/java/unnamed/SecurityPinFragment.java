package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.PinPad;

/**
 * The security-PIN gate (auth_security_pin). A complete PIN is checked with login_pin
 * (ApiCallTask 1, which also looks the user's name up); when it passes, the session is signed in
 * with its token, the mobile (the gate's, else the session's) and the name, the gate leaves the
 * stack and runs onSuccess. The link below the pad runs TaskDispatcher 22: in otpMode it asks for a
 * reset code for mobileNumber (forgot PIN), otherwise it asks support on WhatsApp to send the PIN.
 */
public class SecurityPinFragment extends BaseScreen {
    public final boolean otpMode;
    public final String mobileNumber;
    /** Shown in the greeting when known. */
    public final String name;
    public final Runnable onSuccess;
    /** Set once the PIN passed; the gate then sends nothing more. */
    public boolean closed;
    /** A forgot-PIN or send-my-PIN request is running. */
    public boolean requesting;
    /** A PIN check is running. */
    public boolean checking;
    public LinearLayout root;
    public Banner banner;
    public PinPad pinPad;
    public TextView forgotLink;

    public SecurityPinFragment(boolean otpMode, String mobileNumber, String name, Runnable onSuccess) {
        this.otpMode = otpMode;
        this.mobileNumber = mobileNumber;
        this.name = name;
        this.onSuccess = onSuccess;
    }

    @Override
    public final LinearLayout inflateContent(LayoutInflater inflater, ViewGroup container) {
        View inflated = inflater.inflate(R.layout.auth_security_pin, container, false);
        int id = R.id.banner;
        Banner bannerView = (Banner) ViewFinder.findView(inflated, id);
        if (bannerView != null) {
            id = R.id.forgot;
            TextView forgot = (TextView) ViewFinder.findView(inflated, id);
            if (forgot != null) {
                id = R.id.pad;
                PinPad pad = (PinPad) ViewFinder.findView(inflated, id);
                if (pad != null) {
                    root = (LinearLayout) inflated;
                    banner = bannerView;
                    pinPad = pad;
                    forgotLink = forgot;
                    forgot.setText(otpMode ? R.string.h6_pin_forgot : R.string.h6_pin_send);
                    pad.setOnComplete(this::checkPin);
                    Navigator.bindClick(forgot, new TaskDispatcher(this, (byte) 22));
                    setBusy(requesting || checking);
                    return root;
                }
            }
        }
        Logger2.fail("Missing required view with ID: " + inflated.getResources().getResourceName(id));
        return null;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.h6_pin_title);
    }

    @Override
    public final String getSubtitle() {
        return name == null || name.isEmpty() ? getString(R.string.h6_pin_subtitle)
                : getString(R.string.h6_pin_subtitle_named, name);
    }

    /** Dims the pad and disables the link while a check or request runs. */
    public final void setBusy(boolean busy) {
        if (pinPad == null) {
            return;
        }
        pinPad.setBusy(busy);
        forgotLink.setEnabled(!busy);
    }

    public final void checkPin(String pin) {
        if (closed || checking || requesting) {
            return;
        }
        checking = true;
        banner.hide();
        setBusy(true);
        runRequest(new ApiCallTask(pin, null, (byte) 1), result -> {
            LoginResult login = (LoginResult) result;
            AppState.session.signIn(login.token,
                    mobileNumber != null ? mobileNumber : AppState.session.getMobileNumber(), login.username);
            checking = false;
            closed = true;
            setBusy(false);
            Navigator.back();
            onSuccess.run();
        }, error -> {
            checking = false;
            setBusy(false);
            // A refused PIN shakes the pad with the server's reason; an ended session shows
            // nothing here, the session-expired action takes over.
            if (pinPad != null && !(error instanceof AuthException)) {
                pinPad.showError(ViewUtils.errorMessage(error));
            }
        });
    }

    @Override
    public void onDestroyView() {
        root = null;
        banner = null;
        pinPad = null;
        forgotLink = null;
        super.onDestroyView();
    }
}
