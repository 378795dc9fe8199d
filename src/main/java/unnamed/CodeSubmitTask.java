/*
 * Runs one of two actions on the OTP screen of the host fragment, chosen by actionId. Id 0 checks
 * the entered code and sends a verification request, and any other id asks for a new code. Both
 * paths do nothing unless the submit button is enabled, and both hide the banner before going on.
 * Each request hands the host a call object plus a success handler and a failure handler.
 */
package unnamed;

import com.belnonix.ui.widget.Field;

/** Runs the submit (0) or resend (any other id) action of the OTP screen. */
public final class CodeSubmitTask implements Runnable {
    public final byte actionId;
    public final OtpVerifyFragment host;

    public CodeSubmitTask(OtpVerifyFragment host, byte actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                OtpVerifyFragment f = host;
                // A disabled submit button stops the action, so a tap while it is off sends
                // nothing.
                if (!f.binding.submit.isEnabled()) {
                    return;
                }
                f.binding.banner.hide();
                String code = f.binding.code.getTrimmedText();
                Field field = f.binding.code;
                // The error is null only when isValidCode accepts a 4-digit code, and
                // setError(null) clears any earlier message.
                String err = ViewUtils.isValidCode(4, code)
                        ? null : "Enter the 4-digit code";
                field.setError(err);
                if (err == null) {
                    String phone = f.phoneNumber;
                    Navigator.prepare();
                    f.setLoading(true);
                    // Only a mode exactly equal to "register" sends request id 4 with success
                    // handler 0 and failure handler 3. Any other mode, including null, sends id 5
                    // with handlers 1 and 0.
                    if ("register".equals(f.mode)) {
                        f.request(
                                new ApiCallTask(phone, code, (byte) 4),
                                new OtpSuccessHandler(f, phone, (byte) 0),
                                new OtpFailureHandler(f, (byte) 3));
                    } else {
                        f.request(
                                new ApiCallTask(phone, code, (byte) 5),
                                new OtpSuccessHandler(f, phone, (byte) 1),
                                new OtpFailureHandler(f, (byte) 0));
                    }
                } else {
                    // On a bad code no request is sent, and focus returns to the field so the user
                    // can correct it.
                    f.binding.code.focusInput();
                }
                break;
            }

            default: {
                OtpVerifyFragment f = host;

                // resendBlocked is set and the resend button disabled before the request goes out,
                // so a second tap cannot resend. Nothing here clears the flag again.
                if (!f.resendBlocked
                        && f.binding.submit.isEnabled()) {

                    f.binding.banner.hide();

                    f.resendBlocked = true;
                    f.binding.resend.setEnabled(false);

                    // Both handlers passed here are OtpFailureHandler instances, with ids 1 and 2.
                    f.request(
                            new TaskCallable(
                                    f, (byte) 4),
                            new OtpFailureHandler(f,
                                    (byte) 1),
                            new OtpFailureHandler(f,
                                    (byte) 2));
                }
            }
        }
    }
}
