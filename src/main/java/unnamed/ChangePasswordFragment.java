/*
 * Builds the change-password screen by inflating auth_change_password, finding six required views
 * in order and keeping them in a binding. It then fills the note with the account text, links the
 * two fields' keyboard actions and routes both the done key and the submit button to a
 * TaskDispatcher. If any view is missing it reports that view's resource name and returns null.
 * The binding exists only between onCreateContentView and onDestroyView, and showMessage checks
 * for that.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;

public final class ChangePasswordFragment extends PushedScreenFragment {
    public HomeContentBinding binding;

    @Override
    public final View onCreateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        View inflate = layoutInflater.inflate(R.layout.auth_change_password, viewGroup, false);
        // i is reassigned before each lookup, so the failure report names the first view that was
        // not found.
        int i = R.id.badge;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChild(inflate, i);
        if (frameLayout != null) {
            i = R.id.banner;
            Banner banner = (Banner) ViewFinder.findChild(inflate, i);
            if (banner != null) {
                i = R.id.confirm;
                Field field = (Field) ViewFinder.findChild(inflate, i);
                if (field != null) {
                    i = R.id.fresh;
                    Field field2 = (Field) ViewFinder.findChild(inflate, i);
                    if (field2 != null) {
                        i = R.id.note;
                        TextView textView = (TextView) ViewFinder.findChild(inflate, i);
                        if (textView != null) {
                            i = R.id.submit;
                            Button button = (Button) ViewFinder.findChild(inflate, i);
                            if (button != null) {
                                // Stored in a field so showMessage can reach the banner after this
                                // method returns.
                                this.binding = new HomeContentBinding((ScrollView) inflate, frameLayout, banner, field, field2, textView, button);
                                // On short screens the badge leaves the layout: screenHeightDp 640
                                // hides it, while 700 or more keeps it.
                                if (this.resources().getConfiguration().screenHeightDp < 700) {
                                    ((FrameLayout) this.binding.badge).setVisibility(View.GONE);
                                }

                                final String account = AppState.session.getAccount();
                                TextView textView2 = (TextView) this.binding.note;
                                String string;
                                // If the account cannot be formatted, the generic
                                // auth_your_account string stands in for it in the note.
                                if (ViewUtils.isFormattable(account)) {
                                    String formatted = ViewUtils.format(account);
                                    // A null format result becomes empty so the replace below
                                    // cannot throw.
                                    if (formatted == null) {
                                        formatted = "";
                                    }

                                    // non-breaking spaces keep the account on one line
                                    string = formatted.replace(' ', '\u00a0');
                                } else {
                                    string = stringRes(R.string.auth_your_account);
                                }

                                textView2.setText(formatStringRes(R.string.auth_change_password_note, string));
                                Field[] field_array = new Field[]{(Field) this.binding.fresh, (Field) this.binding.confirm};
                                Field.chainImeOptions(field_array);
                                ((Field) this.binding.confirm).setOnDone(new TaskDispatcher(this, (byte) 2));
                                Navigator.setOnClick((Button) this.binding.submit, new TaskDispatcher(this, (byte) 2));
                                ViewFinder.prepareRoot((ScrollView) this.binding.root);

                                return (ScrollView) this.binding.root;
                            }
                        }
                    }
                }
            }
        }

        ErrorReporter.report(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final String getTitle() {
        return stringRes(R.string.auth_change_password_title);
    }

    /** Shows an error in the form's banner (the session timing out before a save). */
    public final void showMessage(String message) {
        if (this.binding != null) {
            ((Banner) this.binding.banner).showMessage(1, message);
        }
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the superclass call so any later showMessage call does nothing instead of
        // touching views that are gone.
        this.binding = null;
        super.onDestroyView();
    }
}
