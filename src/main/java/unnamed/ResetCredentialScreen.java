/*
 * Shows a screen that resets either a PIN or a password, chosen once from the intent string.
 * onCreateView inflates the layout, looks up every required child view, and keeps them in an
 * ErrorViewBinding. In PIN mode it hides the password group and wraps the PIN row in a
 * ConfigSnapshot with a ForgotPinListener. In password mode it hides the PIN row and routes the
 * confirm field's done action and the submit button to the same TaskDispatcher. Title, subtitle
 * and isPasswordMode follow the same flag, and onDestroyView drops the view references that
 * onCreateView set.
 */
package unnamed;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;

public final class ResetCredentialScreen extends BaseScreen {

    public ErrorViewBinding binding;
    public ConfigSnapshot pinSetup;
    public final String identifier;
    public final String code;
    public final boolean forgotPin;

    /**
     * The mode is fixed here: only the exact intent "forgot-pin" selects PIN mode. Any other
     * value, null included, selects password mode, because equals is called on the literal.
     */
    public ResetCredentialScreen(String identifier, String code, String intent) {
        this.identifier = identifier;
        this.code = code;
        forgotPin = "forgot-pin".equals(intent);
    }

    @Override
    public final boolean onBackPressed() {
        Handler handler = MainThread.handler;
        // With no child fragments on the back stack, the screen hides itself through MainThread
        // and consumes the press. Otherwise it returns false and leaves the event to other
        // handling.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            MainThread.hide();
            return true;
        }
        return false;
    }

    @Override
    public final void requestOtp() {
        // The dialog is posted only when identifier and code fail StringUtil.matchesPair. Posting
        // to the main handler runs it after this call returns, not inline.
        if (!StringUtil.matchesPair(identifier, code)) {
            final var work = new DelayedAction((byte) 6);
            MainThread.handler.post(new ShowDialogTask(this, work, (byte) 1));
        }
    }

    @Override
    public final LinearLayout onCreateView(LayoutInflater inflater, ViewGroup group) {
        // attachToRoot is false, so the caller attaches the returned root itself.
        final var view = inflater.inflate(R.layout.auth_reset_credential, group, false);
        // Lookups run in a fixed order: banner, confirm, fresh, password group, PIN setup, submit.
        // The first missing view logs its resource name and makes the method return null, so no
        // partial binding is ever stored.
        final var banner = (Banner) ViewFinder.find(view, R.id.banner);
        if (banner != null) {
            final var confirmField = (Field) ViewFinder.find(view, R.id.confirm);
            if (confirmField != null) {
                final var freshField = (Field) ViewFinder.find(view, R.id.fresh);
                if (freshField != null) {
                    final var passwordGroup = (LinearLayout) ViewFinder.find(view, R.id.password_group);
                    if (passwordGroup != null) {
                        final var header = ViewFinder.find(view, R.id.pin_setup);
                        if (header != null) {
                            final var pinSetup = PinRowBinding.bind(header);
                            final var button = (Button) ViewFinder.find(view, R.id.submit);
                            if (button != null) {
                                // The cast requires the layout's root element to be a
                                // LinearLayout.
                                final var layout = (LinearLayout) view;
                                final var holder = new ErrorViewBinding();
                                holder.layout = layout;
                                holder.banner = banner;
                                holder.confirm = confirmField;
                                holder.fresh = freshField;
                                holder.pinSetup = pinSetup;
                                holder.submit = button;
                                binding = holder;
                                if (forgotPin) {
                                    passwordGroup.setVisibility(View.GONE);
                                    // The field pinSetup takes the ConfigSnapshot, while the local
                                    // pinSetup is the PinRowBinding it wraps.
                                    this.pinSetup = new ConfigSnapshot((PinRowBinding) binding.pinSetup,
                                            new ForgotPinListener(this, (byte) 1));
                                } else {
                                    ((LinearLayout) pinSetup.root).setVisibility(View.GONE);
                                    // Chaining the two fields moves the IME action from the
                                    // new-value field to the confirm field.
                                    Field.chainImeOptions(new Field[] {(Field) binding.fresh, (Field) binding.confirm});
                                    ((Field) binding.confirm).setOnDone(new TaskDispatcher(this, (byte) 21));
                                    // This uses the same dispatcher code as the confirm field's
                                    // done action, so both inputs trigger the same submit path.
                                    Navigator.bindClick((Button) binding.submit, new TaskDispatcher(this, (byte) 21));
                                }
                                return (LinearLayout) this.binding.layout;
                            } else {
                                String resourceName = view.getResources().getResourceName(R.id.submit);
                                Logger2.error("Missing required view with ID: ".concat(resourceName));
                                return null;
                            }
                        } else {
                            String resourceName = view.getResources().getResourceName(R.id.pin_setup);
                            Logger2.error("Missing required view with ID: ".concat(resourceName));
                            return null;
                        }
                    } else {
                        String resourceName = view.getResources().getResourceName(R.id.password_group);
                        Logger2.error("Missing required view with ID: ".concat(resourceName));
                        return null;
                    }
                } else {
                    String resourceName = view.getResources().getResourceName(R.id.fresh);
                    Logger2.error("Missing required view with ID: ".concat(resourceName));
                    return null;
                }
            } else {
                String resourceName = view.getResources().getResourceName(R.id.confirm);
                Logger2.error("Missing required view with ID: ".concat(resourceName));
                return null;
            }
        } else {
            String resourceName = view.getResources().getResourceName(R.id.banner);
            Logger2.error("Missing required view with ID: ".concat(resourceName));
            return null;
        }
    }

    @Override
    public final boolean isPasswordMode() {
        // Password mode is simply the opposite of the PIN flag set in the constructor.
        return !forgotPin;
    }

    @Override
    public final String getSubtitle() {
        return getString(forgotPin ? R.string.auth_reset_pin_subtitle : R.string.auth_reset_password_subtitle);
    }

    @Override
    public final String getTitle() {
        return getString(forgotPin ? R.string.auth_reset_pin_title : R.string.auth_reset_password_title);
    }

    @Override
    public final void onDestroyView() {
        // Both view-bound references are cleared before the superclass tears down, so no stale
        // views outlive the hierarchy. onCreateView rebuilds them.
        binding = null;
        pinSetup = null;
        super.onDestroyView();
    }
}
