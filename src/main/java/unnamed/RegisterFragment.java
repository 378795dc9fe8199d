/*
 * Registration screen that inflates its layout, binds the required views and wires the input
 * fields and buttons. inflateContent looks up each view in turn and tracks the id it is seeking.
 * If a lookup fails, it reports that view's resource name through Logger2.fail and returns null.
 * When every view is found, it builds the binding, chains the fields' IME actions and routes the
 * pin field's done action and the submit button to dispatchers. The binding exists only between
 * inflateContent and onDestroyView, so setLoading must be called within that window.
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

public final class RegisterFragment extends BaseScreen {
    public static final int NONE = 0;
    /**
     * Bound views for this screen; null before inflation and after onDestroyView.
     */
    public RegisterBinding binding;

    @Override
    public final LinearLayout inflateContent(LayoutInflater inflater, ViewGroup container) {
        View inflated = inflater.inflate(R.layout.auth_register, container, false);
        // id always holds the view currently being looked up, so the failure message names the
        // first missing one; a missing pin field, for example, reports the pin resource name.
        int id = R.id.banner;
        Banner banner = (Banner) ViewFinder.findView(inflated, R.id.banner);
        if (banner != null) {
            id = R.id.login;
            Button loginButton = (Button) ViewFinder.findView(inflated, R.id.login);
            if (loginButton != null) {
                id = R.id.mobile;
                Field mobileField = (Field) ViewFinder.findView(inflated, R.id.mobile);
                if (mobileField != null) {
                    id = R.id.name;
                    Field nameField = (Field) ViewFinder.findView(inflated, R.id.name);
                    if (nameField != null) {
                        id = R.id.password;
                        Field passwordField = (Field) ViewFinder.findView(inflated, R.id.password);
                        if (passwordField != null) {
                            id = R.id.pin;
                            Field pinField = (Field) ViewFinder.findView(inflated, R.id.pin);
                            if (pinField != null) {
                                id = R.id.submit;
                                Button submitButton = (Button) ViewFinder.findView(inflated, R.id.submit);
                                if (submitButton != null) {
                                    id = R.id.support;
                                    SupportButton supportButton = (SupportButton) ViewFinder.findView(inflated, R.id.support);
                                    if (supportButton != null) {
                                        binding = new RegisterBinding((LinearLayout) inflated,
                                                banner, loginButton, mobileField, nameField,
                                                passwordField, pinField, submitButton, supportButton);

                                        // The fields are passed as name, mobile, password, pin,
                                        // which differs from the binding's constructor order where
                                        // mobile comes before name.
                                        Field.chainImeOptions(nameField, mobileField, passwordField, pinField);

                                        ((Field) binding.pinField).setOnDone(
                                                new TaskDispatcher(this, (byte) 20));
                                        // The submit button and the pin field's done action each
                                        // get their own TaskDispatcher built with identical
                                        // arguments.
                                        Navigator.bindClick((Button) binding.submitButton,
                                                new TaskDispatcher(this, (byte) 20));
                                        // The binding's secondary button gets a DelayedAction
                                        // rather than a dispatcher, and setLoading disables it
                                        // while loading.
                                        Navigator.bindClick(binding.secondaryButton,
                                                new DelayedAction((byte) 6));

                                        ((SupportButton) binding.supportButton).setMessage(
                                                new MessageFactory((byte) 2));
                                        // The support button receives its message factory before
                                        // bindSupport is applied to it.
                                        ViewFinder.bindSupport((SupportButton) binding.supportButton);

                                        LinearLayout root = binding.root;
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the lookups stop at the first missing view, so
        // only that view is reported.
        Logger2.fail("Missing required view with ID: " + inflated.getResources()
                .getResourceName(id));
        return null;
    }

    @Override
    public final String getSubtitle() {
        return getString(R.string.auth_register_subtitle);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.auth_register_title);
    }

    public final void setLoading(final boolean loading) {
        // The submit button shows the setting-up text through Navigator while loading, and the
        // secondary button is enabled again when loading is false.
        Navigator.showLoading((Button) binding.submitButton, loading, getString(R.string.auth_setting_up));

        binding.secondaryButton.setEnabled(!loading);
    }

    @Override
    public final void onDestroyView() {
        // The binding is cleared before super.onDestroyView so that no references to the destroyed
        // views remain; any later setLoading call would throw NullPointerException.
        binding = null;
        super.onDestroyView();
    }
}
