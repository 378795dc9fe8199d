/*
 * Screen for adding a bank account to a wallet. createView binds six text fields, a banner, a bar
 * and a submit button, caps each field's characters and length, and links the fields' keyboard
 * actions. It re-checks the form on every edit and submits from either the button or the last
 * field's done action. onStart starts an async load unless the fragment is retained, and the
 * dirty, loading and submitting flags keep loaded data apart from the user's edits. onDestroyView
 * drops every view reference and resets the flags that belong to the view.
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

public final class WalletAddBankFragment extends PushedScreenFragment {

    public WalletAddBankBinding binding;
    /**
     * Holds holder, account, confirm, IFSC, bank and branch, in the order passed to
     * chainImeOptions; the shared watcher is attached in that same order.
     */
    public Field[] fields;
    /** Set by an edit made while neither saving nor loading, so a load keeps the typed values. */
    public boolean dirty;
    /**
     * Reset on every view teardown, so a rebuilt view starts out not loaded.
     */
    public boolean loaded;
    public boolean submitting;
    /** Set while a load fills the fields, so those edits do not count as the user's. */
    public boolean loading;
    /**
     * When set, onStart skips the load and dirty survives view teardown.
     */
    public boolean retained;

    // ── Fragment lifecycle ──────────────────────────────────────────────
    @Override
    public final void onStart() {
        super.onStart();
        if (!retained) {
            // Every start of a non-retained fragment reloads, so coming back to the screen fetches
            // the data again. One LoadCallback is built with byte 1 and the other with byte 2.
            runAsync(new LoadingState((byte) 0), new LoadCallback(this, (byte) 1), new LoadCallback(this, (byte) 2));
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        final View rootView = inflater.inflate(R.layout.wallet_add_bank, container, false);
        // viewId always names the view about to be looked up, so the first missing view is the one
        // reported. If branch is absent, for example, the message names the branch id.
        int viewId = R.id.account;
        final Field field = (Field) ViewFinder.findChildViewById(rootView, R.id.account);
        if (field != null) {
            viewId = R.id.bank;
            final Field field2 = (Field) ViewFinder.findChildViewById(rootView, R.id.bank);
            if (field2 != null) {
                viewId = R.id.banner;
                final Banner banner = (Banner) ViewFinder.findChildViewById(rootView, R.id.banner);
                if (banner != null) {
                    viewId = R.id.bar;
                    final LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.bar);
                    if (linearLayout != null) {
                        viewId = R.id.branch;
                        final Field field3 = (Field) ViewFinder.findChildViewById(rootView, R.id.branch);
                        if (field3 != null) {
                            viewId = R.id.confirm;
                            final Field field4 = (Field) ViewFinder.findChildViewById(rootView, R.id.confirm);
                            if (field4 != null) {
                                viewId = R.id.holder;
                                final Field field5 = (Field) ViewFinder.findChildViewById(rootView, R.id.holder);
                                if (field5 != null) {
                                    viewId = R.id.ifsc;
                                    final Field field6 = (Field) ViewFinder.findChildViewById(rootView, R.id.ifsc);
                                    if (field6 != null) {
                                        viewId = R.id.submit;
                                        final Button button = (Button) ViewFinder.findChildViewById(rootView, R.id.submit);
                                        if (button != null) {
                                            binding = new WalletAddBankBinding((LinearLayout) rootView, field, field2, banner, field3, field4, field5, field6, button);
                                            fields = new Field[] { field5, field, field4, field6, field2, field3 };
                                            // Limit the allowed characters and length of each input
                                            binding.holderField.editText.setFilters(AnalyticsUtil.createInputFilters(new ByteBoundFactory((byte) 13), 40));
                                            // Account and confirm share the same filter and the
                                            // same 18-character cap, so any value typed into one
                                            // fits in the other.
                                            binding.accountField.editText.setFilters(AnalyticsUtil.createInputFilters(new ByteBoundFactory((byte) 14), 18));
                                            binding.confirmField.editText.setFilters(AnalyticsUtil.createInputFilters(new ByteBoundFactory((byte) 14), 18));
                                            binding.ifscField.editText.setFilters(AnalyticsUtil.createInputFilters(new ByteBoundFactory((byte) 15), 11));
                                            binding.bankField.editText.setFilters(AnalyticsUtil.createInputFilters(new ByteBoundFactory((byte) 13), 40));
                                            binding.branchField.editText.setFilters(AnalyticsUtil.createInputFilters(new ByteBoundFactory((byte) 16), 100));
                                            Field.chainImeOptions(fields);
                                            // The done action on the last field, branch, runs the
                                            // same action as the submit button.
                                            binding.branchField.setOnDone(new DoneAction(this, (byte) 1));
                                            // Re-check the form on every edit of any field
                                            final TextChangeDispatcher watcher = new TextChangeDispatcher(this, (byte) 0);
                                            for (final Field f : fields) f.editText.addTextChangedListener(watcher);
                                            Navigator.setOnClick(binding.submitButton,
                                                new DoneAction(this, (byte) 1));
                                            return binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id for the failure
        // message.
        final String missingId = rootView.getResources().getResourceName(viewId);
        Logger2.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.wallet_title_bank);
    }

    @Override
    public final void onDestroyView() {
        // Drops the binding and field array so the destroyed view is not kept alive; createView
        // builds both again.
        binding = null;
        fields = null;
        loaded = false;
        // dirty survives view teardown only for a retained fragment. loaded is always
        // reset.
        if (!retained) dirty = false;
        super.onDestroyView();
    }
}
