/*
 * Builds the forgot-password form inside the screen and keeps its views in a RegisterBinding until
 * the view is destroyed. The mobile field's done action and the submit button each get their own
 * TaskDispatcher with the same kind. setLoading reads that binding, so it must only be called
 * while the view exists.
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

/**
 * Forgot password, step one (auth_forgot_password): the mobile number the reset code goes to.
 * Submit and the field's done run TaskDispatcher 10 (forgot_password), whose success opens the
 * code check; "Never mind" returns to login (DelayedAction 6).
 */
public final class ProfileFragment extends BaseScreen {
    public RegisterBinding binding;

    @Override
    public final LinearLayout inflateContent(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it to the container; attaching it is left to
        // whatever uses the returned root.
        View inflated = inflater.inflate(R.layout.auth_forgot_password, container, false);
        // id always holds the view last looked up, so a failed lookup's error names exactly that
        // view. Each lookup runs only if the one before it found its view.
        int id = R.id.banner;
        Banner banner = (Banner) ViewFinder.findView(inflated, id);
        if (banner != null) {
            id = R.id.mobile;
            Field mobileField = (Field) ViewFinder.findView(inflated, id);
            if (mobileField != null) {
                id = R.id.never_mind;
                Button neverMind = (Button) ViewFinder.findView(inflated, id);
                if (neverMind != null) {
                    id = R.id.submit;
                    Button submitButton = (Button) ViewFinder.findView(inflated, id);
                    if (submitButton != null) {
                        // Only this form's views are passed, so name, password, PIN and support
                        // stay null. Never mind fills the secondaryButton slot that setLoading
                        // disables.
                        binding = new RegisterBinding((LinearLayout) inflated, banner, neverMind,
                                mobileField, null, null, null, submitButton, null);
                        mobileField.setOnDone(new TaskDispatcher(this, (byte) 10));
                        Navigator.bindClick(submitButton, new TaskDispatcher(this, (byte) 10));
                        Navigator.bindClick(neverMind, new DelayedAction((byte) 6));
                        return binding.root;
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the method then returns null
        // instead of a content view.
        Logger2.fail("Missing required view with ID: " + inflated.getResources().getResourceName(id));
        return null;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.h6_forgot_title);
    }

    @Override
    public final String getSubtitle() {
        return getString(R.string.h6_forgot_subtitle);
    }

    public final void setLoading(boolean loading) {
        // Shows the loading state with the progress text on submit, and turns Never mind off while
        // loading is true.
        Navigator.showLoading(binding.submitButton, loading, getString(R.string.h6_forgot_progress));
        binding.secondaryButton.setEnabled(!loading);
    }

    @Override
    public final void onDestroyView() {
        // The binding is dropped before the superclass releases the view, so nothing here keeps
        // the destroyed views.
        binding = null;
        super.onDestroyView();
    }
}
