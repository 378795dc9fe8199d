/*
 * Inflates the profile layout and looks up its five views in a fixed nesting. When all five are
 * present it binds them, fills the fields, and wires the shared text watcher and both save routes.
 * A missing view is reported by its resource name, and null is returned instead of a view. The
 * fields are refilled from the typed text when valid is set and from the saved values otherwise,
 * so a rebuilt view keeps unsaved edits. loadOnce sends the profile load only while neither loaded
 * nor fetching is set; after onDestroyView drops the binding, showBanner does nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;

/**
 * Profile screen: edits the user's name and email. Saving runs TaskDispatcher 27 (update_profile)
 * with WalletProfileCallback 0/1; the saved profile is loaded once with WalletProfileCallback 2.
 */
public final class WalletFragment extends PushedScreenFragment {
    /** Views of wallet_profile. */
    public static final class Binding {
        public final LinearLayout root;
        public final Banner banner;
        public final TextView preview;
        public final Field nameField;
        public final Field keyField;
        public final Button saveButton;

        public Binding(LinearLayout root, Banner banner, TextView preview, Field nameField, Field keyField,
                       Button saveButton) {
            this.root = root;
            this.banner = banner;
            this.preview = preview;
            this.nameField = nameField;
            this.keyField = keyField;
            this.saveButton = saveButton;
        }
    }

    /**
     * Null until every view has been found, and null again after onDestroyView.
     */
    public Binding binding;
    /** True while a save runs. */
    public boolean saving;
    /** True while code fills the fields, so those edits are not the user's. */
    public boolean busy;
    /** True once the user has edited a field since the last load or save. */
    public boolean valid;
    /**
     * Raised by loadOnce before it sends the request, so a second call does nothing while the
     * first runs.
     */
    public boolean fetching;
    public boolean loaded;
    /** The typed name and email. */
    public String walletName = "";
    public String walletKey = "";
    /** The name and email last loaded or saved. */
    public String savedName;
    /**
     * Shown in the email field whenever valid is false.
     */
    public String savedMobile;

    @Override
    public final String getTitle() {
        return getString(R.string.wallet_title_profile);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.wallet_profile, container, false);
        // id follows the lookup in progress, so the message at the end names the first missing
        // view. For example, if preview is absent, id is R.id.preview when the nesting falls
        // through.
        int id = R.id.banner;
        Banner banner = (Banner) ViewFinder.find(root, R.id.banner);
        if (banner != null) {
            id = R.id.preview;
            TextView preview = (TextView) ViewFinder.find(root, R.id.preview);
            if (preview != null) {
                id = R.id.name;
                Field name = (Field) ViewFinder.find(root, R.id.name);
                if (name != null) {
                    id = R.id.email;
                    Field email = (Field) ViewFinder.find(root, R.id.email);
                    if (email != null) {
                        id = R.id.submit;
                        Button save = (Button) ViewFinder.find(root, R.id.submit);
                        if (save != null) {
                            binding = new Binding((LinearLayout) root, banner, preview, name, email, save);
                            Field.chainImeOptions(name, email);
                            // Shows the name known so far, then whatever the user typed before a
                            // rebuilt view.
                            if (savedName == null) savedName = AppState.session.getName();
                            busy = true;
                            name.setText(valid ? walletName : savedName);
                            email.setText(valid ? walletKey : savedMobile);
                            busy = false;
                            preview.setText(Formats.formatName(valid ? walletName : savedName));
                            // One watcher with code 4 serves both fields, so an edit in either
                            // field reaches the same handler.
                            TextChangeDispatcher watcher = new TextChangeDispatcher(this, (byte) 4);
                            name.editText.addTextChangedListener(watcher);
                            email.editText.addTextChangedListener(watcher);
                            // The email's done key and the save button get separate dispatchers
                            // with the same code 27, so both start the same save.
                            email.setOnDone(new TaskDispatcher(this, (byte) 27));
                            Navigator.setOnClick(save, new TaskDispatcher(this, (byte) 27));
                            return root;
                        }
                    }
                }
            }
        }
        // binding stays unassigned on this path, so showBanner ignores messages until a later
        // onCreateView succeeds.
        Logger2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void loadOnce() {
        if (loaded || fetching) return;
        fetching = true;
        runRequest(new LoadingState((byte) 2), new WalletProfileCallback(this, (byte) 2),
                new WalletProfileCallback(this, (byte) 2));
    }

    public final void showBanner(String message) {
        if (binding != null) binding.banner.showMessage(2, message);
    }

    @Override
    public final void onDestroyView() {
        // saving is reset along with the view, so a rebuilt view never starts with a save marked
        // as running, even if the old save never answered.
        binding = null;
        saving = false;
        super.onDestroyView();
    }
}
