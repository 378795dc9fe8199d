package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;

/**
 * Views of the two single-field forms: auth_verify_otp (code, never mind, resend) and
 * wallet_upi_details (app name, subtitle, mobile). The fields of the other form stay null.
 */
public final class UpiDetailsBinding {
    public final LinearLayout root;
    public final Banner banner;
    public final Button submit;
    public Field code;
    public TextView neverMind;
    public TextView resend;
    public TextView appName;
    public TextView appSub;
    public Field mobile;

    /** auth_verify_otp. */
    public UpiDetailsBinding(LinearLayout root, Banner banner, Field code, TextView neverMind,
            TextView resend, Button submit) {
        this.root = root;
        this.banner = banner;
        this.code = code;
        this.neverMind = neverMind;
        this.resend = resend;
        this.submit = submit;
    }

    /** wallet_upi_details. */
    public UpiDetailsBinding(LinearLayout root, TextView appName, TextView appSub, Banner banner,
            Field mobile, Button submit) {
        this.root = root;
        this.appName = appName;
        this.appSub = appSub;
        this.banner = banner;
        this.mobile = mobile;
        this.submit = submit;
    }
}
