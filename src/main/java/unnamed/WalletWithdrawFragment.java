/*
 * Drives a wallet withdraw screen through the states held in step: onResume starts requests
 * through runRequest with ResultHandler callbacks bound to this fragment, and updateButtons and
 * renderMethods redraw the panels and payout rows from the fields. submitWithdraw checks the typed
 * amount against minAmount and maxAmount, then checks the chosen method, before starting a
 * PayoutTask with sending set. Views live in binding only between onCreateView and onDestroyView;
 * every drawing method returns early while it is null, and onDestroyView keeps the typed amount in
 * savedAmount for the next view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.screens.wallet.AmountField;
import com.belnonix.screens.wallet.WalletRow;
import com.belnonix.ui.widget.Banner;

import java.util.ArrayList;

/** Withdraw screen: pick a payout method (UPI or bank) and send an amount. */
public final class WalletWithdrawFragment extends PushedScreenFragment {
    public static final int ZERO = 0;

    // 1 loading, 2 failed, 3 no payout methods, 4 form
    public int step = 1;
    /**
     * Holds PaymentOption entries; renderMethods draws them in list order.
     */
    public ArrayList methodOptions = new ArrayList();
    /**
     * Key of the chosen PaymentOption, compared with each option's key in renderMethods; null
     * means nothing is chosen, and submitWithdraw then shows a banner instead of sending.
     */
    public String selectedMethod;
    /**
     * NaN in either limit means it is unknown: submitWithdraw skips that bound, and both limits go
     * to Formats.formatLimits for the amount hint as they stand.
     */
    public double minAmount = Double.NaN;
    public double maxAmount = Double.NaN;
    /**
     * Null hides the window note panel when the view is built; any other text shows it.
     */
    public String infoText;
    /**
     * Shown in failedText on every updateButtons call.
     */
    public String statusText = "";
    /**
     * True once a payout starts; it disables the action button, makes further submitWithdraw calls
     * return early, and is cleared in onDestroyView.
     */
    public boolean sending;
    /**
     * Makes the first request in onResume run once per view; onDestroyView clears it so a rebuilt
     * view loads again.
     */
    public boolean submitted;
    /** Set while the payout methods load after a retry, so a second tap starts no second load. */
    public boolean loadingMethods;
    /**
     * Amount typed before the view was destroyed, put back into the amount field by onCreateView
     * when non-empty.
     */
    public String savedAmount = "";

    /**
     * Redraws the balance strip when AppState.balance changes; it is added in onResume and removed
     * in onPause, and it checks binding because the view may already be gone.
     */
    public final BalanceListener balanceListener = () -> { if (this.binding != null) CommonUtils2.bindWalletViews((BidReviewRowBinding) this.binding.strip); };
    /**
     * Built once per fragment, so each newly created view gets the same wrapped Runnable on its
     * manage row.
     */
    public final Runnable historyListener = CommonUtils2.wrapRunnable(new DeferredInitTask(this));

    /**
     * Null outside the span from onCreateView to onDestroyView; every method that draws checks it
     * first.
     */
    public ColumnNames binding;

    @Override
    public final void onPause() {
        // Removed before super.onPause so balance updates stop reaching the views while paused.
        AppState.balance.removeObserver(balanceListener);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppState.balance.addObserver(balanceListener);
        // Redraws the strip at once, since balance changes made while paused never reached the
        // removed listener.
        if (binding != null) CommonUtils2.bindWalletViews((BidReviewRowBinding) binding.strip);
        if (!submitted) {
            submitted = true;
            runRequest(new LoadingState((byte) 0), new ResultHandler(this, (byte) 3), new ResultHandler(this, (byte) 4));
        }
        // These two requests run on every resume, unlike the guarded one above.
        runRequest(new LoadingState((byte) 1), new ResultHandler(this, (byte) 2), new Logger2((byte) 20));
        runRequest(new LoadingState((byte) 9), new ResultHandler(this, (byte) 5), new Logger2((byte) 20));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.wallet_withdraw, container, false);
        // id always holds the ID being looked up, so when a lookup returns null the failure
        // message below names that first missing view; each find runs only if every earlier one
        // succeeded.
        int id = R.id.action;
        Button actionBtn = (Button) ViewFinder.find(root, R.id.action);
        if (actionBtn != null) {
            id = R.id.amount;
            AmountField amountField = (AmountField) ViewFinder.find(root, R.id.amount);
            if (amountField != null) {
                id = R.id.banner;
                Banner banner = (Banner) ViewFinder.find(root, R.id.banner);
                if (banner != null) {
                    id = R.id.bar;
                    LinearLayout bar = (LinearLayout) ViewFinder.find(root, R.id.bar);
                    if (bar != null) {
                        id = R.id.empty_panel;
                        LinearLayout emptyPanel = (LinearLayout) ViewFinder.find(root, R.id.empty_panel);
                        if (emptyPanel != null) {
                            id = R.id.failed_panel;
                            LinearLayout failedPanel = (LinearLayout) ViewFinder.find(root, R.id.failed_panel);
                            if (failedPanel != null) {
                                id = R.id.failed_text;
                                TextView failedText = (TextView) ViewFinder.find(root, R.id.failed_text);
                                if (failedText != null) {
                                    id = R.id.form_panel;
                                    LinearLayout formPanel = (LinearLayout) ViewFinder.find(root, R.id.form_panel);
                                    if (formPanel != null) {
                                        id = R.id.loading_panel;
                                        LinearLayout loadingPanel = (LinearLayout) ViewFinder.find(root, R.id.loading_panel);
                                        if (loadingPanel != null) {
                                            id = R.id.methods;
                                            LinearLayout methods = (LinearLayout) ViewFinder.find(root, R.id.methods);
                                            if (methods != null) {
                                                id = R.id.row_history;
                                                WalletRow rowHistory = (WalletRow) ViewFinder.find(root, R.id.row_history);
                                                if (rowHistory != null) {
                                                    id = R.id.row_manage;
                                                    WalletRow rowManage = (WalletRow) ViewFinder.find(root, R.id.row_manage);
                                                    if (rowManage != null) {
                                                        id = R.id.sending_to;
                                                        TextView sendingTo = (TextView) ViewFinder.find(root, R.id.sending_to);
                                                        if (sendingTo != null) {
                                                            id = R.id.strip;
                                                            View stripView = ViewFinder.find(root, R.id.strip);
                                                            if (stripView != null) {
                                                                // The strip is a nested layout, so it is wrapped in
                                                                // its own BidReviewRowBinding rather than cast.
                                                                BidReviewRowBinding bidReviewRowBinding = BidReviewRowBinding.bind(stripView);
                                                                id = R.id.window_note;
                                                                LinearLayout windowNote = (LinearLayout) ViewFinder.find(root, R.id.window_note);
                                                                if (windowNote != null) {
                                                                    id = R.id.window_text;
                                                                    TextView windowText = (TextView) ViewFinder.find(root, R.id.window_text);
                                                                    if (windowText != null) {
                                                                        binding = new ColumnNames((LinearLayout) root, actionBtn, amountField,
                                                                                banner, bar, emptyPanel, failedPanel, failedText, formPanel,
                                                                                loadingPanel, methods, rowHistory, rowManage, bidReviewRowBinding,
                                                                                windowNote, windowText);

                                                                        amountField.setOnDone(new WithdrawActions(this, (byte) 0));
                                                                        Navigator.setOnClick((Button) binding.actionButton, new WithdrawActions(this, (byte) 1));
                                                                        // The payout methods row opens them behind the PIN gate; the
                                                                        // history row opens the withdraw history.
                                                                        Navigator.setOnClick((WalletRow) binding.manageRow, historyListener);
                                                                        Navigator.setOnClick((WalletRow) binding.historyRow, CommonUtils2.wrapRunnable(() -> Navigator.push(new PagedFragment())));

                                                                        // Restores the amount saved by onDestroyView before
                                                                        // drawing, so a rebuilt view keeps what was typed.
                                                                        if (!savedAmount.isEmpty()) {
                                                                            ((AmountField) binding.amountField).setText(savedAmount);
                                                                        }
                                                                        if (binding != null) CommonUtils2.bindWalletViews((BidReviewRowBinding) binding.strip);
                                                                        if (binding != null) {
                                                                            ((LinearLayout) binding.windowNote).setVisibility(infoText == null ? View.GONE : View.VISIBLE);
                                                                            ((TextView) binding.windowText).setText(infoText);
                                                                        }
                                                                        // Drawing runs only after binding is set, because
                                                                        // renderMethods and updateButtons return early while
                                                                        // it is null.
                                                                        renderMethods();
                                                                        ((AmountField) binding.amountField).setLimitsHint(Formats.formatLimits(minAmount, maxAmount));
                                                                        updateButtons();
                                                                        return (LinearLayout) binding.root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; if Logger2.fail returns, no view is
        // created.
        Logger2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.wallet_title_withdraw);
    }

    /**
     * Panel visibility follows step directly, one panel for each value 1 to 4 and none for any
     * other value, while the bar and button follow Strings.ordinal(step).
     */
    public final void updateButtons() {
        if (binding == null) return;
        ((LinearLayout) binding.loadingPanel).setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.failedPanel).setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.emptyPanel).setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.formPanel).setVisibility(step == 4 ? View.VISIBLE : View.GONE);
        ((TextView) binding.failedText).setText(statusText);
        // Ordinal 0 hides the bar and leaves the button as it was, 1 offers retry, 2 offers
        // setting up methods, and any other ordinal shows the withdraw button, disabled and
        // labelled as sending while a payout runs.
        switch (Strings.ordinal(step)) {
            case 2:
                ((LinearLayout) binding.bar).setVisibility(View.VISIBLE);
                ((Button) binding.actionButton).setEnabled(true);
                ((Button) binding.actionButton).setText(R.string.wallet_setup_methods);
                break;
            case 1:
                ((LinearLayout) binding.bar).setVisibility(View.VISIBLE);
                ((Button) binding.actionButton).setEnabled(true);
                ((Button) binding.actionButton).setText(R.string.retry);
                break;
            case 0:
                ((LinearLayout) binding.bar).setVisibility(View.GONE);
                break;
            default:
                ((LinearLayout) binding.bar).setVisibility(View.VISIBLE);
                ((Button) binding.actionButton).setEnabled(!sending);
                ((Button) binding.actionButton).setText(sending ? R.string.wallet_sending : R.string.wallet_withdraw);
                break;
        }
    }

    /**
     * Rebuilds every row from scratch, so calling it after selectedMethod or methodOptions changes
     * redraws the selection.
     */
    public final void renderMethods() {
        if (binding == null) return;
        ((LinearLayout) binding.methods).removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(((LinearLayout) binding.root).getContext());
        for (int i = 0; i < methodOptions.size(); i++) {
            PaymentOption option = (PaymentOption) methodOptions.get(i);
            String key = option.key;
            String label = option.label;
            String detail = option.detail;
            // A null selectedMethod marks no row; a null option key would throw here.
            boolean selected = key.equals(selectedMethod);
            View view = inflater.inflate(R.layout.wallet_method_option, (LinearLayout) binding.methods, false);
            LinearLayout row = (LinearLayout) view;
            // Same missing-view lookup as onCreateView, run for each inflated row.
            int id = R.id.option_detail;
            TextView detailText = (TextView) ViewFinder.find(view, R.id.option_detail);
            if (detailText != null) {
                id = R.id.option_icon;
                ImageView iconView = (ImageView) ViewFinder.find(view, R.id.option_icon);
                if (iconView != null) {
                    id = R.id.option_name;
                    TextView nameText = (TextView) ViewFinder.find(view, R.id.option_name);
                    if (nameText != null) {
                        id = R.id.option_radio;
                        ImageView radioView = (ImageView) ViewFinder.find(view, R.id.option_radio);
                        if (radioView != null) {
                            nameText.setText(label);
                            detailText.setText(detail);
                            // Only the key bank gets the bank icon; every other key gets the UPI
                            // icon.
                            iconView.setImageResource("bank".equals(option.key)
                                    ? R.drawable.ic_bank : R.drawable.ic_upi);
                            row.setSelected(selected);
                            row.setContentDescription(selected
                                    ? getString(R.string.wallet_option_selected_fmt, label, detail)
                                    : getString(R.string.wallet_option_fmt, label, detail));
                            row.setOnClickListener(new ClickAdapter(this, option, (byte) 11));
                            ((ViewGroup.MarginLayoutParams) row.getLayoutParams()).topMargin =
                                    i == 0 ? 0 : Navigator.dpToPx(requireContext(), 8.0f);
                            ((LinearLayout) binding.methods).addView(row);
                            continue;
                        }
                    }
                }
            }
            // Stops at the first broken row; rows already added stay in the container.
            Logger2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return;
        }
    }

    public final void submitWithdraw() {
        // Returns early while a payout is running, so repeated taps send one request.
        if (binding == null || sending) return;
        // Only the form state, step 4, can send.
        if (step != 4) return;
        ((Banner) binding.banner).hide();
        // Checks run in order and only the first failure is reported: an amount of zero or less,
        // then below minAmount, then above maxAmount. With minAmount 100 and an entry parsed as
        // 50, 50 < 100 gives the minimum message and no request is sent; a NaN limit never fails
        // because its isNaN test skips it.
        long rupees = Formats.parseAmount(((AmountField) binding.amountField).getAmount());
        // validate the amount against the known limits before sending
        String problem = null;
        if (rupees <= 0L) {
            problem = "Enter an amount to cash out";
        } else if (!Double.isNaN(minAmount) && rupees < minAmount) {
            problem = "Minimum withdraw amount is ₹" + Formats.formatAmount(minAmount);
        } else if (!Double.isNaN(maxAmount) && rupees > maxAmount) {
            problem = "Maximum withdraw amount is ₹" + Formats.formatAmount(maxAmount);
        }
        if (problem != null) {
            ((AmountField) binding.amountField).setError(problem);
            FeedbackUtils.errorFeedback(requireContext());
            return;
        }
        // The method is checked after the amount, so an invalid amount is reported even when no
        // method is picked.
        String method = selectedMethod;
        if (method == null) {
            ((Banner) binding.banner).showMessage(1, "Pick where you'd like it sent");
            FeedbackUtils.errorFeedback(requireContext());
            return;
        }
        Navigator.onBeforeSubmit();
        // sending is set and the button redrawn before the request starts, so the button is
        // already disabled while it runs; ResultHandler codes 0 and 1 are its callbacks.
        sending = true;
        updateButtons();
        runRequest(new PayoutTask(method, rupees), new ResultHandler(this, (byte) 0), new ResultHandler(this, (byte) 1));
    }

    @Override
    public final void onDestroyView() {
        // The amount is read before binding is cleared so the next onCreateView can restore it.
        if (binding != null) savedAmount = ((AmountField) binding.amountField).getAmount();
        // Clearing submitted and sending lets the next view load again and start with an enabled
        // button.
        submitted = false;
        sending = false;
        binding = null;
        super.onDestroyView();
    }
}
