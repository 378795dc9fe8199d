package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;
import com.belnonix.ui.widget.SupportButton;

/**
 * Views of the mobile-number auth forms: auth_register, auth_login and auth_forgot_password.
 * A form that lacks a view (login has no name or PIN, forgot password no password) leaves it null.
 */
public final class RegisterBinding {
    public final LinearLayout root;
    public final Banner banner;
    /**
     * The form's way out: "Log in" on register, "Create account" on login, "Never mind" on
     * forgot password.
     */
    public final Button secondaryButton;
    public final Field mobileField;
    public final Field nameField;
    public final Field passwordField;
    public final Field pinField;
    public final Button submitButton;
    public final SupportButton supportButton;
    /** Login's "Forgot password?" link; null on the other forms. */
    public Button forgotButton;

    public RegisterBinding(LinearLayout root, Banner banner, Button secondaryButton, Field mobileField,
            Field nameField, Field passwordField, Field pinField, Button submitButton,
            SupportButton supportButton) {
        this.root = root;
        this.banner = banner;
        this.secondaryButton = secondaryButton;
        this.mobileField = mobileField;
        this.nameField = nameField;
        this.passwordField = passwordField;
        this.pinField = pinField;
        this.submitButton = submitButton;
        this.supportButton = supportButton;
    }
}
