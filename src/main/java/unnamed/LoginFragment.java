/*
 * Builds the login form's view and wires its controls. inflateContent looks up each required view
 * in turn, bundles them in a RegisterBinding and attaches the handlers. setLoading then toggles
 * the form through that binding while a request runs, and onDestroyView drops the binding. The
 * binding is non-null only between these two calls, so every use of it has to fall inside that
 * window.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;
import com.belnonix.ui.widget.SupportButton;

/**
 * Log in with mobile number and password (auth_login). Submit and the password field's done run
 * TaskDispatcher 24; "Forgot password?" opens the mobile entry of the reset (DeferredInitTask 0)
 * and "Create account" makes registration the root (DeferredInitTask 1).
 */
public final class LoginFragment extends BaseScreen {
    /**
     * Set by inflateContent and cleared in onDestroyView; setLoading dereferences it without a
     * check.
     */
    public RegisterBinding binding;

    @Override
    public final LinearLayout inflateContent(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params and the caller
        // attaches the returned root.
        View inflated = inflater.inflate(R.layout.auth_login, container, false);
        // id always holds the view being looked up, so the failure message names the first one
        // missing.
        int id = R.id.banner;
        Banner banner = (Banner) ViewFinder.findView(inflated, id);
        if (banner != null) {
            id = R.id.forgot;
            Button forgotButton = (Button) ViewFinder.findView(inflated, id);
            if (forgotButton != null) {
                id = R.id.mobile;
                Field mobileField = (Field) ViewFinder.findView(inflated, id);
                if (mobileField != null) {
                    id = R.id.password;
                    Field passwordField = (Field) ViewFinder.findView(inflated, id);
                    if (passwordField != null) {
                        id = R.id.register;
                        Button registerButton = (Button) ViewFinder.findView(inflated, id);
                        if (registerButton != null) {
                            id = R.id.submit;
                            Button submitButton = (Button) ViewFinder.findView(inflated, id);
                            if (submitButton != null) {
                                id = R.id.support;
                                SupportButton supportButton = (SupportButton) ViewFinder.findView(inflated, id);
                                if (supportButton != null) {
                                    // The layout has no views for two of the binding's slots, so
                                    // those are passed as null.
                                    binding = new RegisterBinding((LinearLayout) inflated, banner,
                                            registerButton, mobileField, null, passwordField, null,
                                            submitButton, supportButton);
                                    // The constructor has no parameter for this button, so it is
                                    // set afterwards for setLoading to use.
                                    binding.forgotButton = forgotButton;
                                    Field.chainImeOptions(mobileField, passwordField);
                                    // Done on the password field and a tap on submit share
                                    // dispatcher kind 24, so both start the same login.
                                    passwordField.setOnDone(new TaskDispatcher(this, (byte) 24));
                                    Navigator.bindClick(submitButton, new TaskDispatcher(this, (byte) 24));
                                    Navigator.bindClick(forgotButton, new DeferredInitTask((byte) 0));
                                    Navigator.bindClick(registerButton, new DeferredInitTask((byte) 1));
                                    ViewFinder.bindSupport(supportButton);
                                    return binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; fail throws a NullPointerException carrying the
        // resource name of that view.
        Logger2.fail("Missing required view with ID: " + inflated.getResources().getResourceName(id));
        return null;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.h6_login_title);
    }

    @Override
    public final String getSubtitle() {
        return getString(R.string.h6_login_subtitle);
    }

    /** While logging in, the links are disabled too, so the form cannot be left mid-request. */
    public final void setLoading(boolean loading) {
        // The button shows the login-progress text while loading is true.
        Navigator.showLoading(binding.submitButton, loading, getString(R.string.h6_login_progress));
        binding.secondaryButton.setEnabled(!loading);
        binding.forgotButton.setEnabled(!loading);
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the superclass call, so the fragment keeps no views once they are
        // destroyed.
        binding = null;
        super.onDestroyView();
    }
}
