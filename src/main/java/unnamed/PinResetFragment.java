/*
 * Screen for setting a PIN. createView inflates the layout, checks each required child view,
 * builds the binding, fills the note with the current account, and wires a ConfigSnapshot
 * presenter to the PIN row. The binding and presenter exist only between createView and
 * onDestroyView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.SupportButton;

public final class PinResetFragment extends PushedScreenFragment
{
    public static final int REQUEST_CODE_UNUSED = 0;
    public ErrorViewBinding binding;
    public ConfigSnapshot presenter;
    
    @Override
    public final View createView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final View inflate = layoutInflater.inflate(R.layout.auth_reset_pin, viewGroup, false);
        // id always holds the view currently being looked up, so the error message names the first
        // view that is absent.
        int id = R.id.badge;
        final FrameLayout frameLayout = (FrameLayout)ViewFinder.findChildViewById(inflate, R.id.badge);
        if (frameLayout != null) {
            id = R.id.banner;
            final Banner banner = (Banner)ViewFinder.findChildViewById(inflate, R.id.banner);
            if (banner != null) {
                id = R.id.note;
                final TextView textView = (TextView)ViewFinder.findChildViewById(inflate, R.id.note);
                if (textView != null) {
                    id = R.id.pin_setup;
                    final View pinSetup = ViewFinder.findChildViewById(inflate, R.id.pin_setup);
                    if (pinSetup != null) {
                        final PinRowBinding pinRow = PinRowBinding.bind(pinSetup);
                        id = R.id.support;
                        final SupportButton supportButton = (SupportButton)ViewFinder.findChildViewById(inflate, R.id.support);
                        if (supportButton != null) {
                            this.binding = new ErrorViewBinding((ScrollView)inflate, frameLayout, banner, textView, pinRow, supportButton);
                            // Screens shorter than 700 dp hide the badge frame; taller screens
                            // keep it visible.
                            if (this.resources().getConfiguration().screenHeightDp < 700) {
                                ((FrameLayout)this.binding.first).setVisibility(View.GONE);
                            }
                            final String account = AppState.current.getAccount();
                            final TextView textView2 = (TextView)this.binding.third;
                            String string;
                            // A valid account is formatted and its spaces are made non-breaking so
                            // it stays on one line, and a null formatted result gives an empty
                            // string. Otherwise a generic account phrase is used.
                            if (ViewUtils.isValid(account)) {
                                final String formatted = ViewUtils.format(account);
                                string = ((formatted == null) ? "" : formatted.replace(' ', '\u00a0'));
                            }
                            else {
                                string = this.getString(R.string.auth_your_account);
                            }
                            textView2.setText((CharSequence)this.getFormattedString(R.string.auth_set_pin_note, string));
                            // The presenter gets the PIN row views and a callback tied to this
                            // fragment.
                            this.presenter = new ConfigSnapshot((PinRowBinding)this.binding.fourth, new TaggedHolder(this, (byte)23));
                            ((SupportButton)this.binding.fifth).setMessage(new MessageFactory((byte)3));
                            ViewFinder.prepare((SupportButton)this.binding.fifth);
                            return (ScrollView)this.binding.root;
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; createView then returns null.
        Logger2.reportError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        return null;
    }
    
    @Override
    public final String getTitle() {
        return this.getString(R.string.auth_set_pin_title);
    }
    
    @Override
    public final void onDestroyView() {
        // Cleared so that the fragment keeps no views of a destroyed hierarchy.
        this.binding = null;
        this.presenter = null;
        super.onDestroyView();
    }
}
