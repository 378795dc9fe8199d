/*
 * Builds the code-entry screen by inflating a layout, binding its five child views and wiring
 * their clicks. Submit and the code field's Done action both run CodeSubmitTask kind 0, resend
 * runs kind 1, and never mind runs DelayedAction 6. setLoading and other binding users work only
 * between createContent and onDestroyView, because onDestroyView clears binding. requestOtp posts
 * a dialog task to the UI handler when the stored number fails validation.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;

/** Verifies the OTP that was sent to {@code phoneNumber}. */
public final class OtpVerifyFragment extends BaseScreen {

    public final String phoneNumber;
    public final String mode;
    /**
     * When true, setLoading keeps resend disabled even after loading ends; onDestroyView resets it
     * to false.
     */
    public boolean resendBlocked;
    /**
     * Not reset in onDestroyView, so a recreated view still shows the "sent again" text on resend.
     */
    public boolean codeResent;
    public UpiDetailsBinding binding;

    public OtpVerifyFragment(String phoneNumber, String dialCode) {
        this.phoneNumber = phoneNumber;
        this.mode = dialCode;
    }

    @Override public final String getTitle() { return getString(R.string.auth_otp_title); }

    @Override public final String getSubtitle() {
        String pretty = ViewUtils.format(phoneNumber);
        // A null from ViewUtils.format becomes an empty string, so the subtitle still renders.
        if (pretty == null) pretty = "";
        // Render spaces inside the number as NBSP so the number
        // can't line-break mid-number.
        return getString(R.string.auth_otp_subtitle, pretty.replace(' ', '\u00A0'));
    }

    @Override
    public final LinearLayout createContent(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.auth_verify_otp, container, false);
        // missingId always holds the ID being looked up, and each successful lookup moves it to
        // the next one. If banner and code are found but never_mind is not, the failure message
        // names never_mind.
        int missingId = R.id.banner;
        Banner banner = (Banner) Views.findChild(view, R.id.banner);
        if (banner != null) {
            missingId = R.id.code;
            Field field = (Field) Views.findChild(view, R.id.code);
            if (field != null) {
                missingId = R.id.never_mind;
                TextView neverMind = (TextView) Views.findChild(view, R.id.never_mind);
                if (neverMind != null) {
                    missingId = R.id.resend;
                    TextView resend = (TextView) Views.findChild(view, R.id.resend);
                    if (resend != null) {
                        missingId = R.id.submit;
                        Button submit = (Button) Views.findChild(view, R.id.submit);
                        if (submit != null) {
                            binding = new UpiDetailsBinding((LinearLayout) view, banner, field, neverMind, resend, submit);
                            TextView input = field.editText;
                            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the code text is 20sp.
                            input.setTextSize(2, 20f);
                            input.setLetterSpacing(0.2f);
                            input.setGravity(Gravity.CENTER);
                            binding.code.setOnDone(new CodeSubmitTask(this, (byte) 0));
                            Navigator.setOnClick(binding.submit, new CodeSubmitTask(this, (byte) 0));
                            Navigator.setOnClick(binding.resend, new CodeSubmitTask(this, (byte) 1));
                            Navigator.setOnClick(binding.neverMind, new DelayedAction((byte) 6));
                            // Show the "sent again" text if a code was already resent.
                            if (codeResent) binding.resend.setText(R.string.auth_code_sent_again);
                            return binding.root;
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the error message.
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void requestOtp() {
        // Acts only when the number fails ViewUtils.isValid; the dialog task is posted to
        // AppUi.handler rather than run inline.
        if (!ViewUtils.isValid(phoneNumber)) {
            DelayedAction action = new DelayedAction((byte) 6);
            AppUi.handler.post(new ShowDialogTask(this, action, (byte) 1));
        }
    }

    /**
     * Requires a non-null binding. For example, setLoading(false) with resendBlocked true
     * re-enables never mind but leaves resend disabled.
     */
    public final void setLoading(boolean v) {
        Navigator.showProgress(binding.submit, v, getString(R.string.auth_checking));
        binding.resend.setEnabled(!v && !resendBlocked);
        binding.neverMind.setEnabled(!v);
    }

    @Override public final boolean handleBack() {
        // With an empty back stack the whole UI is closed and the back press is consumed;
        // otherwise false leaves it to the caller.
        if (getScreenManager().getBackStackCount() == 0) { AppUi.close(); return true; }
        return false;
    }

    @Override
    public final void onDestroyView() {
        // Drops the view references so destroyed views are not held; codeResent is deliberately
        // kept.
        binding = null;
        resendBlocked = false;
        super.onDestroyView();
    }
}
