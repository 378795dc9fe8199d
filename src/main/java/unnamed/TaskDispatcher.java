/*
 * Runs one UI action on a target object, choosing the branch by the kind byte given at
 * construction; the target is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException when run executes. The form-submit kinds follow one pattern: hide the banner,
 * validate fields in a fixed order and set each one's error, focus the first invalid field, or
 * otherwise show progress and start the screen's request with two callbacks. Other kinds forward
 * to a single call on the target, such as refreshing, closing drawers or resetting a PIN pad. Any
 * kind without a case of its own reaches the default branch, which treats the target as a View.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.MainActivity;
import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;
import com.belnonix.ui.widget.PinBoxes;
import com.belnonix.ui.widget.PinPad;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TaskDispatcher implements Runnable {
    /**
     * Selects which case of run executes; values with no case of their own reach the default
     * branch.
     */
    public final byte kind;
    /**
     * Object the chosen case acts on; its runtime type must match what that case casts it to.
     */
    public final Object target;

    public TaskDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = 5;
        // Starts true on every run and is cleared only by the cases that test for empty text, so
        // no case sees another's result.
        boolean flag = true;
        int index = 0;
        byte kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            // case 0 (an activity recreate by reflection) was moved to TaskDispatcherInternals.
            case 1:
                WalletAddBankFragment bankFragment = (WalletAddBankFragment) obj;
                WalletAddBankBinding formBinding = bankFragment.binding;
                // Runs only while the view binding exists and no save is pending; otherwise the
                // tap does nothing.
                if (formBinding != null && !bankFragment.submitting) {
                    ((Banner) formBinding.banner).hide();
                    // Clears the error on every field first, so only the errors found in this pass
                    // remain.
                    int fieldIndex = 0;
                    while (true) {
                        Field[] fields = bankFragment.fields;
                        if (fieldIndex >= fields.length) {
                            break;
                        }
                        fields[fieldIndex].clearError();
                        fieldIndex++;
                    }
                    // The trimmed values are sent; the account number is also read untrimmed for
                    // the comparison with the confirmation, so a trailing space in one box but not
                    // the other counts as a mismatch.
                    String holderName = ((Field) bankFragment.binding.holderField).getTrimmedText();
                    String accountNumber = ((Field) bankFragment.binding.accountField).getTrimmedText();
                    String ifsc = ((Field) bankFragment.binding.ifscField).getTrimmedText();
                    String bankName = ((Field) bankFragment.binding.bankField).getTrimmedText();
                    String branchAddress = ((Field) bankFragment.binding.branchField).getTrimmedText();
                    String rawAccountNumber = ((Field) bankFragment.binding.accountField).getText();
                    String confirmAccountNumber = ((Field) bankFragment.binding.confirmField).getText();
                    // Checks run in a fixed order and stop at the first failure; the Outcome kind
                    // is then used as the index into fields. Example: an account entry of "1234 "
                    // trims to length 4, below 5, giving kind 1 and the too-short message. The
                    // IFSC code must reach 11 characters after trimming.
                    Outcome outcome = CommonUtils2.isNullOrBlank(holderName) ? new Outcome(0, "Add the account holder's name") : CommonUtils2.isNullOrBlank(rawAccountNumber) ? new Outcome(1, "Add your account number") : rawAccountNumber.trim().length() < 5 ? new Outcome(1, "That account number looks too short") : CommonUtils2.isNullOrBlank(confirmAccountNumber) ? new Outcome(2, "Confirm the account number too") : !rawAccountNumber.equals(confirmAccountNumber) ? new Outcome(2, "Those account numbers don't match") : CommonUtils2.isNullOrBlank(ifsc) ? new Outcome(3, "Add the branch's IFSC code") : ifsc.trim().length() < 11 ? new Outcome(3, "That IFSC code looks incomplete") : CommonUtils2.isNullOrBlank(bankName) ? new Outcome(4, "Add your bank's name") : CommonUtils2.isNullOrBlank(branchAddress) ? new Outcome(5, "Add the branch address") : null;
                    // On failure, only that one field is flagged and focused, error feedback
                    // plays, and no request starts.
                    if (outcome != null) {
                        byte invalidIndex = outcome.kind;
                        bankFragment.fields[invalidIndex].setError(outcome.label);
                        bankFragment.fields[invalidIndex].focusInput();
                        FeedbackUtils.errorFeedback(bankFragment.requireContext());
                        return;
                    }
                    Navigator.Machine();
                    // submitting is set before the request starts, so the guard above holds while it
                    // runs.
                    bankFragment.submitting = true;
                    Navigator.showProgress(bankFragment.binding.submitButton, true, bankFragment.getString(R.string.wallet_saving));
                    // Sends the trimmed values; two BankDetailsCallback objects on the same
                    // fragment, told apart by their byte codes, receive the request's outcomes.
                    bankFragment.runRequest(new BankDetailsRequest(holderName, accountNumber, ifsc, bankName, branchAddress), new BankDetailsCallback(bankFragment, (byte) 3), new BankDetailsCallback(bankFragment, (byte) 0));
                    return;
                }
                return;
            case 2:
                ChangePasswordFragment passwordFragment = (ChangePasswordFragment) obj;
                // The submit button's enabled state is the guard, so a disabled button makes the
                // action a no-op.
                if (((Button) passwordFragment.binding.submit).isEnabled()) {
                    ((Banner) passwordFragment.binding.banner).hide();
                    String newPassword = ((Field) passwordFragment.binding.fresh).getText();
                    String confirmPassword = ((Field) passwordFragment.binding.confirm).getText();
                    // The error starts as the enter-new-password prompt and is cleared when the
                    // new password is non-empty; setError is called with either value.
                    String error = passwordFragment.getString(R.string.auth_enter_new_password);
                    if (newPassword != null && !newPassword.isEmpty()) {
                        error = null;
                    }
                    Field field = (Field) passwordFragment.binding.fresh;
                    field.setError(error);
                    Field invalidField = error != null ? field : null;
                    // The confirmation is checked only once the new password passes, so at most
                    // one field is flagged per pass. Example: "abc" and "abd" give the mismatch
                    // message on the confirm field.
                    if (error == null) {
                        error = (confirmPassword == null || confirmPassword.isEmpty()) ? "Confirm your new password" : !confirmPassword.equals(newPassword) ? "Those passwords don't match" : null;
                        Field confirmField = (Field) passwordFragment.binding.confirm;
                        confirmField.setError(error);
                        if (error != null && invalidField == null) {
                            invalidField = confirmField;
                        }
                    }
                    if (invalidField == null) {
                        // Credentials come from the shared session, not the form; if ViewUtils
                        // rejects them the timeout message shows and the user is signed out
                        // instead of sending the request.
                        String mobileNumber = AppState.session.getMobileNumber();
                        String token = AppState.session.getToken();
                        if (!ViewUtils.isSessionValid(mobileNumber, token)) {
                            passwordFragment.showMessage(passwordFragment.getString(R.string.session_timed_out));
                            MainThread.signOut();
                            return;
                        }
                        Navigator.Machine();
                        Navigator.showProgress((Button) passwordFragment.binding.submit, true, passwordFragment.getString(R.string.auth_saving));
                        // PasswordRequest gets mode 0 with the session token here, while the reset
                        // screen uses mode 2 with its own code; one PasswordCallback type serves
                        // both outcomes.
                        passwordFragment.runRequest(new PasswordRequest(mobileNumber, token, newPassword, (byte) 0), new PasswordCallback(passwordFragment), new PasswordCallback(passwordFragment));
                        return;
                    }
                    invalidField.focusInput();
                    return;
                }
                return;
            // case 3 (a runnable slot run once) was moved to TaskDispatcherInternals.
            // case 4 (a ComponentDialog's own back press) was moved to TaskDispatcherInternals.
            case 5:
                ((TaggedHolder) obj).placeBid();
                return;
            case 6:
                ((DrawerLayout) obj).closeDrawers();
                return;
            // case 7 (a drawer peeking from its edge) was moved to TaskDispatcherInternals.
            case 8:
                ((BetController) obj).refresh();
                return;
            // case 9 (the emoji font loader) was moved to TaskDispatcherInternals.
            case 10:
                ProfileFragment profileFragment = (ProfileFragment) obj;
                if (((Button) profileFragment.binding.submitButton).isEnabled()) {
                    ((Banner) profileFragment.binding.banner).hide();
                    String mobileNumber = ((Field) profileFragment.binding.mobileField).getTrimmedText();
                    Field mobileField = (Field) profileFragment.binding.mobileField;
                    String mobileError;
                    // validateMobile yields an error message or null, and that one result both
                    // sets the field's error and decides whether the request starts.
                    mobileField.setError(mobileError = ViewUtils.validateMobile(mobileNumber));
                    // mobileField is reused to hold the field to focus: itself when invalid, null
                    // when the number passes.
                    if (mobileError != null) {
                        mobileField = mobileField;
                    } else {
                        mobileField = null;
                    }
                    if (mobileField == null) {
                        Navigator.Machine();
                        profileFragment.setLoading(true);
                        // setLoading(true) comes before the request so the screen shows busy while
                        // it runs; NetworkCallTask is built with mode 0 here and mode 3 on the PIN
                        // screen.
                        profileFragment.runRequest(new NetworkCallTask(mobileNumber, (byte) 0), new CallbackAdapter(profileFragment, mobileNumber, (byte) 2), new MultiCallback(profileFragment, (byte) 2));
                        return;
                    }
                    mobileField.focusInput();
                    return;
                }
                return;
            case 11:
                ((BetSubmitter) obj).submit();
                return;
            // case 12 (a listener host report) was moved to TaskDispatcherInternals.
            case 13:
                ((RatesFragment) obj).loadRates(false);
                return;
            case 14:
                ((PreferenceStore) obj).getPreferences();
                return;
            case 15:
                // handleBack reports whether the fragment consumed the back press; only when it
                // did not does Navigator go back.
                if (!((PushedScreenFragment) obj).handleBack()) {
                    Navigator.goBack();
                    return;
                }
                return;
            case 16:
                Context context = (MainActivity) obj;
                WeakReference weakReference = MainActivity.instance;
                // Shows the timed-out toast on the activity, then hands a new LoginFragment to
                // Navigator.showRoot.
                ViewFinder.showToast(context, context.getString(R.string.session_timed_out));
                Navigator.showRoot(new LoginFragment());
                return;
            case 17:
                ((BetSubmitter) obj).fragment.setBids(Collections.EMPTY_LIST, false);
                return;
            case 18:
                ConfigSnapshot snapshot = (ConfigSnapshot) obj;
                ((PinDraft) snapshot.extra).firstPin = null;
                PinPad pinPad = (PinPad) ((PinRowBinding) snapshot.target).pinPad;
                pinPad.entered.setLength(0);
                PinBoxes boxes = pinPad.boxes;
                boxes.setError(false);
                // INVISIBLE rather than GONE keeps the error view's space, so the layout does not
                // shift.
                pinPad.errorView.setVisibility(View.INVISIBLE);
                boxes.setValue("");
                snapshot.refreshUi();
                return;
            // case 19 (the process lifecycle's delayed pause and stop) was moved to TaskDispatcherInternals.
            case 20:
                RegisterFragment registerFragment = (RegisterFragment) obj;
                if (((Button) registerFragment.binding.submitButton).isEnabled()) {
                    ((Banner) registerFragment.binding.banner).hide();
                    String name = ((Field) registerFragment.binding.nameField).getTrimmedText();
                    String mobileNumber = ((Field) registerFragment.binding.mobileField).getTrimmedText();
                    String password = ((Field) registerFragment.binding.passwordField).getText();
                    String pin = ((Field) registerFragment.binding.pinField).getText();
                    Field nameField = (Field) registerFragment.binding.nameField;
                    // Every field here is validated and gets its error set on each pass;
                    // invalidField keeps only the first failure in the order name, mobile,
                    // password, PIN, and that is the one focused.
                    String nameError = ViewUtils.isValidName(name) ? null : "Enter your name";
                    nameField.setError(nameError);
                    Field invalidField = nameError != null ? nameField : null;
                    Field mobileField = (Field) registerFragment.binding.mobileField;
                    String mobileError = ViewUtils.validateMobile(mobileNumber);
                    mobileField.setError(mobileError);
                    if (mobileError != null && invalidField == null) {
                        invalidField = mobileField;
                    }
                    Field passwordField = (Field) registerFragment.binding.passwordField;
                    String passwordError = registerFragment.getString(R.string.auth_choose_password);
                    if (password != null && !password.isEmpty()) {
                        passwordError = null;
                    }
                    passwordField.setError(passwordError);
                    if (passwordError != null && invalidField == null) {
                        invalidField = passwordField;
                    }
                    Field pinField = (Field) registerFragment.binding.pinField;
                    // The PIN check uses ViewUtils.hasDigits with a count of 4.
                    String pinError = ViewUtils.hasDigits(4, pin) ? null : "Your PIN needs 4 digits";
                    pinField.setError(pinError);
                    if (pinError != null && invalidField == null) {
                        invalidField = pinField;
                    }
                    if (invalidField == null) {
                        Navigator.Machine();
                        registerFragment.setLoading(true);
                        // Sends the trimmed name and mobile with the raw password and PIN;
                        // CallbackAdapter also receives the mobile number.
                        registerFragment.runRequest(new SignupFlowTask(name, mobileNumber, password, pin), new CallbackAdapter(registerFragment, mobileNumber, (byte) 6), new MultiCallback(registerFragment, (byte) 8));
                        return;
                    }
                    invalidField.focusInput();
                    return;
                }
                return;
            case 21:
                ResetCredentialScreen resetScreen = (ResetCredentialScreen) obj;
                if (((Button) resetScreen.binding.submit).isEnabled()) {
                    ((Banner) resetScreen.binding.banner).hide();
                    String newPassword = ((Field) resetScreen.binding.fresh).getText();
                    String confirmPassword = ((Field) resetScreen.binding.confirm).getText();
                    String error = resetScreen.getString(R.string.auth_enter_new_password);
                    // flag goes false when the new password is empty, so the error keeps the
                    // prompt; otherwise it is cleared.
                    if (newPassword == null || newPassword.isEmpty()) {
                        flag = false;
                    }
                    if (flag) {
                        error = null;
                    }
                    Field newPasswordField = (Field) resetScreen.binding.fresh;
                    newPasswordField.setError(error);
                    Field invalidField;
                    if (error != null) {
                        invalidField = newPasswordField;
                    } else {
                        invalidField = null;
                    }
                    // The confirmation is checked only after the new password passes; error is
                    // null at this point, so a matching pair sets the confirm field's error to
                    // null.
                    if (error == null) {
                        if (confirmPassword == null || confirmPassword.isEmpty()) {
                            error = "Confirm your new password";
                        } else if (!confirmPassword.equals(newPassword)) {
                            error = "Those passwords don't match";
                        }
                        Field confirmField = (Field) resetScreen.binding.confirm;
                        confirmField.setError(error);
                        if (error != null && invalidField == null) {
                            invalidField = confirmField;
                        }
                    }
                    if (invalidField == null) {
                        // Uses the identifier and code held by the screen instead of the session;
                        // PasswordRequest gets mode 2, and ForgotPinListener codes 2 and 3 handle
                        // the two outcomes.
                        String mobileNumber = resetScreen.identifier;
                        String otp = resetScreen.code;
                        Navigator.Machine();
                        Navigator.showProgress((Button) resetScreen.binding.submit, true, resetScreen.getString(R.string.auth_saving));
                        resetScreen.runRequest(new PasswordRequest(mobileNumber, otp, newPassword, (byte) 2), new ForgotPinListener(resetScreen, (byte) 2), new ForgotPinListener(resetScreen, (byte) 3));
                        return;
                    }
                    invalidField.focusInput();
                    return;
                }
                return;
            case 22:
                SecurityPinFragment pinFragment = (SecurityPinFragment) obj;
                // Ignored after the screen closes or while a request is pending; requesting is set
                // before either request starts, so repeated taps do nothing.
                if (!pinFragment.closed && !pinFragment.requesting) {
                    pinFragment.requesting = true;
                    pinFragment.setBusy(true);
                    // In OTP mode this requests over the network with the stored mobile number;
                    // otherwise it builds a message and runs a LoadingState task of kind 8.
                    if (pinFragment.otpMode) {
                        String mobileNumber = pinFragment.mobileNumber;
                        pinFragment.runRequest(new NetworkCallTask(mobileNumber, (byte) 3), new PinRequestCallback(pinFragment, mobileNumber, (byte) 1), new PinRequestFailure(pinFragment, (byte) 3));
                        return;
                    }
                    String name = AppState.session.getName();
                    String mobileNumber = AppState.session.getMobileNumber();
                    // A null name or number becomes an empty string, because
                    // StringBuilder.append(null) would write the text "null" into the message.
                    String shownName = name == null ? "" : name;
                    String shownMobile = mobileNumber == null ? "" : mobileNumber;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Hello Sir !!\n\nMy Name is ");
                    sb.append(shownName);
                    sb.append(".\nMy Mobile Number is ");
                    // StringUtils.appendAll is given the builder, the number and the closing line,
                    // and its result is the message handed to PinRequestCallback.
                    String message = StringUtils.appendAll(sb, shownMobile, ".\n\nPlease send my Security PIN.");
                    pinFragment.runRequest(new LoadingState((byte) 8), new PinRequestCallback(pinFragment, message, (byte) 2), new PinRequestFailure(pinFragment, (byte) 4));
                    return;
                }
                return;
            case 23:
                // Iterates a CopyOnWriteArrayList snapshot, so a listener may add or remove
                // listeners inside onChanged without a ConcurrentModificationException.
                for (ProfileListener listener : (CopyOnWriteArrayList<ProfileListener>) ((PurchaseState) obj).listeners) {
                    listener.onChanged();
                }
                return;
            case 24:
                LoginFragment loginFragment = (LoginFragment) obj;
                if (((Button) loginFragment.binding.submitButton).isEnabled()) {
                    ((Banner) loginFragment.binding.banner).hide();
                    String mobileNumber = ((Field) loginFragment.binding.mobileField).getTrimmedText();
                    String password = ((Field) loginFragment.binding.passwordField).getText();
                    Field mobileField = (Field) loginFragment.binding.mobileField;
                    String mobileError;
                    // As on the profile screen, mobileField is reused to hold the first invalid
                    // field.
                    mobileField.setError(mobileError = ViewUtils.validateMobile(mobileNumber));
                    if (mobileError != null) {
                        mobileField = mobileField;
                    } else {
                        mobileField = null;
                    }
                    Field passwordField = (Field) loginFragment.binding.passwordField;
                    String passwordError = loginFragment.getString(R.string.auth_enter_password);
                    // flag goes false for an empty password, keeping the enter-password error;
                    // both fields get their error set on every pass, and the mobile field is
                    // focused when both fail.
                    if (password == null || password.isEmpty()) {
                        flag = false;
                    }
                    if (flag) {
                        passwordError = null;
                    }
                    passwordField.setError(passwordError);
                    if (passwordError != null && mobileField == null) {
                        mobileField = passwordField;
                    }
                    if (mobileField == null) {
                        Navigator.Machine();
                        loginFragment.setLoading(true);
                        // ApiCallTask gets mode 2 here with number and password, while the wallet
                        // save uses mode 3.
                        loginFragment.runRequest(new ApiCallTask(mobileNumber, password, (byte) 2), new CallbackAdapter(loginFragment, mobileNumber, (byte) 8), new MultiCallback(loginFragment, (byte) 9));
                        return;
                    }
                    mobileField.focusInput();
                    return;
                }
                return;
            case 25:
                SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) obj;
                // Stops the swipe-to-refresh spinner.
                swipeLayout.setRefreshing(false);
                return;
            case 26:
                MarketFragment marketFragment = (MarketFragment) obj;
                // Opens a chart for the market held by the fragment.
                Navigator.open(new ChartFragment(marketFragment.market));
                return;
            case 27:
                WalletFragment walletFragment = (WalletFragment) obj;
                // saving blocks a second save while one runs, and it is set before the request
                // starts.
                if (walletFragment.binding != null && !walletFragment.saving) {
                    Navigator.Machine();
                    ((Banner) walletFragment.binding.banner).hide();
                    walletFragment.saving = true;
                    Navigator.showProgress((Button) walletFragment.binding.saveButton, true, walletFragment.getString(R.string.wallet_saving));
                    // The nameField text is sent as account and the keyField text as holderName,
                    // in that order, with ApiCallTask mode 3.
                    String account = ((Field) walletFragment.binding.nameField).getTrimmedText();
                    String holderName = ((Field) walletFragment.binding.keyField).getTrimmedText();
                    walletFragment.runRequest(new ApiCallTask(account, holderName, (byte) 3), new WalletProfileCallback(walletFragment, (byte) 0), new WalletProfileCallback(walletFragment, (byte) 1));
                    return;
                }
                return;
            case 28:
                EditText editText = (EditText) obj;
                // flag is true when the box holds any text. Example: an empty box gives false,
                // 15sp and no letter spacing; typed text gives 18sp and 0.03 spacing.
                if (editText.length() <= 0) {
                    flag = false;
                }
                // The last applied state is kept in the bid_number_typed tag, so size and spacing
                // change only when empty and non-empty swap; with no tag yet, equals returns false
                // and the style is applied.
                if (!Boolean.valueOf(flag).equals(editText.getTag(R.id.bid_number_typed))) {
                    editText.setTag(R.id.bid_number_typed, Boolean.valueOf(flag));
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so both sizes are in scaled pixels.
                    editText.setTextSize(2, (float) (flag ? 18 : 15));
                    editText.setLetterSpacing(flag ? 0.03f : 0.0f);
                    return;
                }
                return;
            default:
                // Any other kind expects a View; when it is attached and focused, its parents are
                // asked to scroll its whole drawing rect on screen, with immediate set to false so
                // the scroll may animate.
                View focusedView = (View) obj;
                if (focusedView.isAttachedToWindow() && focusedView.hasFocus()) {
                    Rect rect = new Rect();
                    focusedView.getDrawingRect(rect);
                    focusedView.requestRectangleOnScreen(rect, false);
                    return;
                }
                return;
        }
    }
}
