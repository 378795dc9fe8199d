/*
 * Drives a two-step top-up screen: the user picks or types an amount, startPaymentFlow checks it
 * against the loaded deposit limits and picks a branch from the payment-options state, and the UPI
 * branch that opens an app moves the screen into a confirm step where submitUtr sends the typed
 * reference. Other branches hand work to launchRequest as task and callback objects, or open a
 * WhatsApp chat with a prepared message. Shared flags (busy, optionsLoaded, awaitingPayment,
 * selectedAmount) decide what updateButtons and updateChipStates show, so each state change is
 * followed by one of those refreshes. While awaitingPayment is set, balance changes reaching
 * balanceListener go to onBalanceUpdated, which ends the wait once the balance passes
 * expectedAmount. onDestroyView saves typed input and resets per-view flags so onCreateView and
 * onResume can rebuild the same state.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.screens.wallet.AmountField;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Add Funds screen: amount entry, UPI and WhatsApp requests, and manual UTR confirmation.
 */
public final class AddFundsFragment extends PushedScreenFragment {

    public static final int DEFAULT_MODE = 0;
    public BidResponse paymentOptions;
    public boolean optionsLoaded;
    public boolean canPingAdmin;
    public boolean listenersRegistered;
    /**
     * Amount held for the confirm step; any value of zero or below, -1 by default, means the
     * amount form is shown instead of the UTR panel.
     */
    public long selectedAmount = -1L;
    public boolean awaitingPayment;
    public boolean requestInFlight;
    /**
     * Threshold used by onBalanceUpdated; NaN counts as 0, and payment counts as received only
     * when the balance is strictly greater.
     */
    public double expectedAmount;
    public String pendingPaymentRef;
    public AddFundsBinding binding;
    public boolean busy;
    public WhatsAppContact whatsappContact;
    /**
     * Remembers the last UPI reference and the amount it was made for, so repeated taps with the
     * same amount reuse it.
     */
    public final UpiRequestCache upiRequestCache;
    public TextView[] chips;
    // Form input kept while the view is destroyed and rebuilt
    public String savedAmountText = "";
    public String savedUtrText = "";
    /**
     * Compared with "upi_intent" by updateWaitingBanner to pick the UPI-app or browser wording.
     */
    public String paymentIntentMode = "";
    /**
     * Poll task that is cancelled in onStart, startPaymentWatch, onDestroyView and when
     * onBalanceUpdated sees the payment arrive.
     */
    public final AddFundsAction pollCallback = new AddFundsAction(this, (byte) 0);

    public AddFundsFragment() {
        UpiRequestCache cache = new UpiRequestCache((byte) 0);
        // Starts at -1 so no positive amount matches the cache before a reference has been stored.
        cache.cachedAmount = -1L;
        upiRequestCache = cache;
    }

    @Override
    public final String getTitle() {
        return getString(R.string.wallet_title_add_funds);
    }

    @Override
    public final boolean onBackPressed() {
        // While the confirm step is open, Back returns to the amount form instead of leaving;
        // returning false lets the caller handle Back as usual. Ignored while a request runs.
        if (selectedAmount > 0 && !busy) {
            clearAmount();
            return true;
        }
        return false;
    }

    public final boolean isBusy() {
        // Chips and the form-step submit button are disabled in any of these states: a request
        // running, options not yet loaded, or a payment being waited on.
        return busy || !optionsLoaded || awaitingPayment;
    }

    public final void clearAmount() {
        // Does nothing while a request runs, so the confirm step can't be left mid-submit;
        // resetting selectedAmount to -1 makes updateButtons show the form panel again.
        if (binding == null || busy) return;
        selectedAmount = -1;
        binding.utr.setText("");
        binding.utr.clearError();
        binding.banner.hide();
        updateButtons();
    }

    public final boolean onBalanceUpdated(double balance) {
        if (awaitingPayment) {
            double expected = expectedAmount;
            // Example: with expectedAmount 500, a balance of 500 keeps waiting and 500.01
            // confirms; with expectedAmount NaN any balance above 0 confirms; a NaN balance never
            // confirms.
            if (!Double.isNaN(balance) && balance > (Double.isNaN(expected) ? 0.0 : expected)) {
                awaitingPayment = false;
                // The wait ends and the poll is cancelled before the tracker work, so no further
                // poll starts while the rest of this runs.
                AppThreads.cancel(pollCallback);
                String ref = pendingPaymentRef;
                if (ref != null) {
                    // Errors from the tracker or from logging are caught below and only logged, so
                    // the balance update and success message after this block still run.
                    try {
                        DepositRecord confirmed = null;
                        // Load, remove and save happen under DepositTracker.lock, so the
                        // read-modify-write is one step for any code that holds the same lock.
                        synchronized (DepositTracker.lock) {
                            ArrayList list = DepositTracker.loadDeposits();
                            for (int i = 0; i < list.size(); i++) {
                                if (ref.equals(((DepositRecord) list.get(i)).id)) {
                                    confirmed = (DepositRecord) list.remove(i);
                                    break;
                                }
                            }
                            // The list is saved even when no record matched; only a record found
                            // and removed here is logged.
                            DepositTracker.saveDeposits(list);
                        }
                        if (confirmed != null) {
                            AppHelper.logDeposit(confirmed.amount, confirmed.method, confirmed.id);
                        }
                    } catch (Throwable e) {
                        Log.w("Analytics", "deposit not confirmed", e);
                    }
                }
                pendingPaymentRef = null;
                AppState.state.setBalance(balance);
                // Clears the typed amount after a confirmed payment so the form starts empty.
                binding.amount.input.setText("");
                updateWaitingBanner();
                showSuccess("Payment received — your balance has been updated.");
                ViewUtils.showToast(getContext(), "Payment received — your balance has been updated.");
                updateButtons();
                return true;
            }
        }
        return false;
    }

    public final void updateChipStates() {
        AddFundsBinding b = binding;
        if (b == null) return;
        String typed = b.amount.getAmount();
        boolean disabled = isBusy();
        for (int i = 0; i < chips.length; i++) {
            // A chip is selected when the typed text equals its denomination written as a plain
            // decimal: typed "500" selects the 500 chip, but "0500" or "500.0" does not.
            chips[i].setSelected(typed.equals(String.valueOf(WalletApi.denominations[i])));
            chips[i].setEnabled(!disabled);
        }
        // Unlike the chips, the amount field stays editable while options are still loading.
        b.amount.setEnabled(!busy && !awaitingPayment);
    }

    public final void updateLimitsAndHint() {
        AddFundsBinding b = binding;
        if (b == null) return;
        BidResponse po = paymentOptions;
        b.amount.setLimitsHint(Formats.formatLimits(
                po == null ? Double.NaN : po.minDeposit,
                po == null ? Double.NaN : po.maxDeposit));
        String hint = po == null ? "" : po.statusText;
        // An empty status text from the options falls back to the default prompt.
        b.note.setText(hint.isEmpty() ? "Add fund to place a bid." : hint);
        updateButtons();
    }

    public final void updateButtons() {
        if (binding == null) return;
        updateChipStates();
        // A positive selectedAmount means the confirm step: the form panel hides and the confirm
        // panel and cancel button show.
        boolean formMode = selectedAmount > 0;
        binding.formPanel.setVisibility(formMode ? View.GONE : View.VISIBLE);
        binding.confirmPanel.setVisibility(formMode ? View.VISIBLE : View.GONE);
        binding.cancel.setVisibility(formMode ? View.VISIBLE : View.GONE);
        binding.cancel.setEnabled(!busy);
        int po = paymentOptions == null ? -1 : paymentOptions.state;
        // The WhatsApp button replaces the normal submit only on the form step, after options
        // load, when canPingAdmin is set and the options state is 4.
        boolean pingMode = !formMode && optionsLoaded && canPingAdmin && po == 4;
        binding.submit.setVisibility(pingMode ? View.GONE : View.VISIBLE);
        binding.submitWhatsapp.setVisibility(pingMode ? View.VISIBLE : View.GONE);
        Button submit = pingMode ? binding.submitWhatsapp : binding.submit;
        boolean disable;
        int resId;
        // On the confirm step only a running request disables the button, while the form step uses
        // the wider isBusy check; the label follows the same priority: busy first, then loading,
        // then ping, then add.
        if (formMode) {
            disable = busy;
            resId = busy ? R.string.wallet_checking : R.string.wallet_submit_request;
        } else {
            disable = isBusy();
            resId = busy ? R.string.wallet_submitting
                    : !optionsLoaded ? R.string.wallet_loading
                    : pingMode ? R.string.wallet_ping_admin
                    : R.string.wallet_add_to_balance;
        }
        submit.setText(resId);
        submit.setEnabled(!disable);
    }

    public final void startPaymentFlow(long amount) {
        AddFundsBinding b = binding;
        // Taps are ignored while a request runs or a payment is awaited, so only one flow starts
        // at a time.
        if (b == null || busy || awaitingPayment) return;
        b.banner.hide();
        double min = paymentOptions == null ? Double.NaN : paymentOptions.minDeposit;
        double max = paymentOptions == null ? Double.NaN : paymentOptions.maxDeposit;
        String err = null;
        // Limits are checked only when known; a NaN bound skips its check. Example: with
        // minDeposit 100 and maxDeposit 5000, 50 fails the minimum, 6000 fails the maximum and 500
        // passes.
        if (amount <= 0) {
            err = "Enter an amount to add";
        } else if (!Double.isNaN(min) && amount < min) {
            err = "Minimum add amount is ₹" + Formats.formatAmount(min);
        } else if (!Double.isNaN(max) && amount > max) {
            err = "Maximum add amount is ₹" + Formats.formatAmount(max);
        }
        if (err != null) {
            binding.amount.setError(err);
            FeedbackUtils.errorFeedback(getContext());
            return;
        }
        // State -1 stands for no options. The kind chosen here, tested in this order, is mapped by
        // Strings.classifyState to the case run below; an unloaded screen gives kind 1, and a
        // loaded one without canPingAdmin gives kind 2 whatever the options state.
        int po = paymentOptions == null ? -1 : paymentOptions.state;
        int kind;
        if (!optionsLoaded) kind = 1;
        else if (!canPingAdmin) kind = 2;
        else if (po == 3) kind = 4;
        else if (po == 4) kind = 3;
        else if (po == 7) kind = 6;
        else kind = 7;
        switch (Strings.classifyState(kind)) {
            case 0:
                showError("Still loading your payment options — try again in a moment.");
                break;
            case 1:
                showError("Couldn't load your payment options. Check your connection and try again.");
                registerListeners();
                break;
            case 2: {
                Navigator.hideKeyboard();
                String name = AppState.state.getName();
                String phone = AppState.state.getPhone();
                // A null name or phone becomes an empty string in the message.
                String msg = "Hi! This is " + (name == null ? "" : name)
                        + " (" + (phone == null ? "" : phone) + ").\n\n"
                        + "Could you please add ₹" + amount + " to my account? Thanks!";
                WhatsAppContact contact = whatsappContact;
                // With no contact yet, a request is launched with MessageSender holding the
                // message as both of its callbacks; otherwise the chat opens at once and success
                // shows only if openChat returns true.
                if (contact == null) {
                    setSubmitting(true);
                    launchRequest(
                            new LoadingState((byte) 8),
                            new MessageSender(this, msg),
                            new MessageSender(this, msg));
                } else if (ComponentBase.openChat(contact, getContext(), msg)) {
                    showSuccess("Your WhatsApp message is ready — we'll top up your balance once it's confirmed.");
                }
                break;
            }
            case 3:
                Navigator.hideKeyboard();
                Uri upi = buildUpiUri(amount);
                if (upi == null) {
                    showError("UPI payment details are not set up yet. Please contact support.");
                    break;
                }
                Context ctx = getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, upi);
                // A missing UPI app or a blocked launch only shows a toast; the screen still moves
                // to the confirm step, so a payment made another way can be confirmed by UTR.
                boolean openedUpi = true;
                try {
                    ctx.startActivity(intent);
                } catch (ActivityNotFoundException | SecurityException e) {
                    openedUpi = false;
                }
                if (!openedUpi) ViewUtils.showToast(ctx, "No UPI app found on this device");
                // Setting selectedAmount switches updateButtons to the confirm panel, with the UTR
                // field cleared and focused.
                selectedAmount = amount;
                b.amountText.setText(getString(R.string.wallet_amount_fmt, amount));
                b.utr.setText("");
                b.utr.clearError();
                updateButtons();
                b.utr.focusInput();
                break;
            case 4: {
                Navigator.hideKeyboard();
                // The built URI is discarded; this call only checks that a payee address is
                // configured.
                if (buildUpiUri(amount) == null) {
                    showError("UPI payment details are not set up yet. Please contact support.");
                    break;
                }
                UpiReferenceSupplier referenceSupplier = new UpiReferenceSupplier((byte) 0);
                // Reuse the reference while the amount stays the same.
                String cachedTxn = (String) upiRequestCache.cachedReference;
                // Example: tapping 500 twice sends the same reference both times; switching to
                // 1000 makes and caches a new one, and going back to 500 makes yet another, since
                // only one amount is remembered.
                if (cachedTxn == null || upiRequestCache.cachedAmount != amount) {
                    cachedTxn = (String) referenceSupplier.get();
                    upiRequestCache.cachedReference = cachedTxn;
                    upiRequestCache.cachedAmount = amount;
                }
                setSubmitting(true);
                launchRequest(
                        new PayoutTask(this, amount, cachedTxn, (byte) 1),
                        new PaymentResultHandler(this, amount),
                        new PaymentCallback(this, (byte) 0));
                break;
            }
            case 5:
                Navigator.hideKeyboard();
                // Balance read before the request and handed to SubmitCallback together with the
                // result slot.
                double fundingSnapshot = AppState.state.getBalance();
                setSubmitting(true);
                // One-slot array passed to both PayoutTask and SubmitCallback, so both refer to
                // the same slot.
                String[] pending = new String[1];
                launchRequest(
                        new PayoutTask(pending, amount),
                        new SubmitCallback(this, pending, fundingSnapshot),
                        new PaymentCallback(this, (byte) 6));
                break;
            default:
                showError("This payment method isn't hooked up here yet. Reach out to support or ask an admin to pick another option.");
                break;
        }
    }

    public final void submitUtr() {
        AddFundsBinding b = binding;
        // Runs only on the confirm step (selectedAmount above zero) and not while another request
        // is active.
        if (b == null || busy || selectedAmount <= 0) return;
        b.banner.hide();
        String err = null;
        String text = b.utr.getText();
        // Null, empty or whitespace-only text is rejected; valid text is sent trimmed.
        if (text == null || text.trim().isEmpty()) err = "Enter the transaction/UTR reference number from your payment";
        if (err != null) {
            b.utr.setError(err);
            FeedbackUtils.errorFeedback(getContext());
            return;
        }
        Navigator.hideKeyboard();
        long amount = selectedAmount;
        String utr = b.utr.getTrimmedText();
        setSubmitting(true);
        launchRequest(
                new PayoutTask(this, amount, utr, (byte) 0),
                new PaymentCallback(this, (byte) 7),
                new PaymentCallback(this, (byte) 8));
    }

    /**
     * Sets busy and refreshes the buttons and chips in the same step.
     */
    public final void setSubmitting(boolean busy) {
        this.busy = busy;
        updateButtons();
    }

    public final void showError(String message) {
        // Banner kind 1 is used for errors and kind 3 for success, each with its matching feedback
        // helper.
        binding.banner.showMessage(1, message);
        FeedbackUtils.errorFeedback(getContext());
    }

    public final void showSuccess(String message) {
        binding.banner.showMessage(3, message);
        FeedbackUtils.showSavedFeedback(getContext());
    }

    public final Uri buildUpiUri(long amount) {
        // Null when options are missing or have no payee address; the callers show a setup error
        // in that case.
        if (paymentOptions == null || paymentOptions.payeeAddress.isEmpty()) {
            return null;
        }
        String collectorVpa = paymentOptions.payeeAddress;
        String collectorName = paymentOptions.payeeName;
        String merchantCode = paymentOptions.merchantCode;
        double userAmount = amount;
        String customerPhone = AppState.state.getPhone();
        // The same time-based value is sent as both tr and tid, so two URIs built in the same
        // millisecond share it.
        String transactionId = "TID" + System.currentTimeMillis();
        // Since amount is a long, the whole-number branch below is taken: 500 becomes "500.0".
        double wholeAmount = (long) userAmount;
        // Whole amounts are written with a single decimal place.
        String amountString = userAmount == wholeAmount ? (long) userAmount + ".0" : String.valueOf(userAmount);
        // Uri.Builder percent-encodes the query values; the currency is fixed to INR.
        Uri.Builder uri = new Uri.Builder().scheme("upi").authority("pay")
                .appendQueryParameter("pa", collectorVpa)
                .appendQueryParameter("pn", collectorName)
                .appendQueryParameter("tr", transactionId)
                .appendQueryParameter("tid", transactionId)
                .appendQueryParameter("am", amountString)
                .appendQueryParameter("cu", "INR");
        // The merchant code goes out as mc only when it is set and is not "9999".
        boolean hasRealMerchantCode = !merchantCode.isEmpty() && !"9999".equals(merchantCode);
        if (hasRealMerchantCode) uri.appendQueryParameter("mc", merchantCode);
        // Only a 10-character phone is added, as the note with its fifth and sixth characters
        // masked: "abcdefghij" becomes "abcdXXghij".
        if (customerPhone != null && customerPhone.length() == 10) {
            uri.appendQueryParameter("tn", customerPhone.substring(0, 4) + "XX" + customerPhone.substring(6));
        }
        return uri.build();
    }

    public final void registerListeners() {
        // The flag keeps the option requests from launching twice for one view; onDestroyView
        // clears it so a rebuilt view loads again on onResume.
        if (listenersRegistered) return;
        listenersRegistered = true;
        launchRequest(
                new LoadingState((byte) 1),
                new PaymentCallback(this, (byte) 1),
                new PaymentCallback(this, (byte) 2));
        launchRequest(
                new LoadingState((byte) 8),
                new PaymentCallback(this, (byte) 3),
                new ByteBoundFactory((byte) 17));
    }

    public final void startPaymentWatch() {
        // Any pending poll is cancelled first, so a call that then returns early still leaves no
        // poll scheduled.
        AppThreads.cancel(pollCallback);
        // requestInFlight stops a second balance request from starting while one is outstanding;
        // it is set before launching and reset in onDestroyView.
        if (!awaitingPayment || requestInFlight) return;
        AddFundsBinding b = binding;
        if (b == null) return;
        requestInFlight = true;
        launchRequest(
                new LoadingState((byte) 1),
                new PaymentCallback(this, (byte) 4),
                new PaymentCallback(this, (byte) 5));
    }


    public final void updateWaitingBanner() {
        AddFundsBinding b = binding;
        if (b == null) return;
        if (awaitingPayment) {
            // Any mode other than "upi_intent" gets the browser wording.
            boolean upiMode = "upi_intent".equals(paymentIntentMode);
            b.waitingBanner.showMessage(2, upiMode
                            ? "Waiting for payment confirmation — complete the payment in any UPI app, funds will be credited automatically."
                            : "Waiting for payment confirmation — complete the payment in browser, funds will be credited automatically.");
        } else {
            b.waitingBanner.hide();
        }
        // The stop-waiting control is visible exactly while a payment is awaited.
        b.stopWaiting.setVisibility(awaitingPayment ? View.VISIBLE : View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.wallet_add_funds, container, false);
        // id always holds the ID being looked up, so when a lookup fails the error below names
        // that first missing view.
        int id = R.id.amount;
        AmountField amount = (AmountField) ViewUtils.findChildById(root, R.id.amount);
        if (amount != null) {
            id = R.id.banner;
            Banner banner = (Banner) ViewUtils.findChildById(root, R.id.banner);
            if (banner != null) {
                id = R.id.bar;
                if ((LinearLayout) ViewUtils.findChildById(root, R.id.bar) != null) {
                    id = R.id.cancel;
                    Button cancel = (Button) ViewUtils.findChildById(root, R.id.cancel);
                    if (cancel != null) {
                        id = R.id.chip0;
                        TextView chip0 = (TextView) ViewUtils.findChildById(root, R.id.chip0);
                        if (chip0 != null) {
                            id = R.id.chip1;
                            TextView chip1 = (TextView) ViewUtils.findChildById(root, R.id.chip1);
                            if (chip1 != null) {
                                id = R.id.chip2;
                                TextView chip2 = (TextView) ViewUtils.findChildById(root, R.id.chip2);
                                if (chip2 != null) {
                                    id = R.id.chip3;
                                    TextView chip3 = (TextView) ViewUtils.findChildById(root, R.id.chip3);
                                    if (chip3 != null) {
                                        id = R.id.chip4;
                                        TextView chip4 = (TextView) ViewUtils.findChildById(root, R.id.chip4);
                                        if (chip4 != null) {
                                            id = R.id.chips;
                                            if ((GridLayout) ViewUtils.findChildById(root, R.id.chips) != null) {
                                                id = R.id.confirm_amount;
                                                TextView confirm_amount = (TextView) ViewUtils.findChildById(root, R.id.confirm_amount);
                                                if (confirm_amount != null) {
                                                    id = R.id.confirm_panel;
                                                    LinearLayout confirm_panel = (LinearLayout) ViewUtils.findChildById(root, R.id.confirm_panel);
                                                    if (confirm_panel != null) {
                                                        id = R.id.form_panel;
                                                        LinearLayout form_panel = (LinearLayout) ViewUtils.findChildById(root, R.id.form_panel);
                                                        if (form_panel != null) {
                                                            id = R.id.note;
                                                            TextView note = (TextView) ViewUtils.findChildById(root, R.id.note);
                                                            if (note != null) {
                                                                id = R.id.stop_waiting;
                                                                TextView stop_waiting = (TextView) ViewUtils.findChildById(root, R.id.stop_waiting);
                                                                if (stop_waiting != null) {
                                                                    id = R.id.strip;
                                                                    View strip = ViewUtils.findChildById(root, R.id.strip);
                                                                    if (strip != null) {
                                                                        BidReviewRowBinding strip_binding = BidReviewRowBinding.bind(strip);
                                                                        id = R.id.submit;
                                                                        Button submit = (Button) ViewUtils.findChildById(root, R.id.submit);
                                                                        if (submit != null) {
                                                                            id = R.id.submit_whatsapp;
                                                                            Button submit_whatsapp = (Button) ViewUtils.findChildById(root, R.id.submit_whatsapp);
                                                                            if (submit_whatsapp != null) {
                                                                                id = R.id.utr;
                                                                                Field utr = (Field) ViewUtils.findChildById(root, R.id.utr);
                                                                                if (utr != null) {
                                                                                    id = R.id.waiting;
                                                                                    Banner waiting = (Banner) ViewUtils.findChildById(root, R.id.waiting);
                                                                                    if (waiting != null) {
                                                                                        binding = new AddFundsBinding(
                                                                                                (LinearLayout) root, amount, banner, cancel, chip0, chip1, chip2,
                                                                                                chip3, chip4, confirm_amount, confirm_panel, form_panel, note, stop_waiting, strip_binding,
                                                                                                submit, submit_whatsapp, utr, waiting
                                                                                        );
                                                                                        // Chip i shows and selects
                                                                                        // WalletApi.denominations[i], so that array needs at
                                                                                        // least five entries.
                                                                                        chips = new TextView[]{chip0, chip1, chip2,
                                                                                                chip3, chip4};
                                                                                        for (int i = 0; i < chips.length; i++) {
                                                                                            long d = WalletApi.denominations[i];
                                                                                            chips[i].setText(getString(
                                                                                                    R.string.wallet_rupee_whole, d));
                                                                                            // Each chip handler carries its own denomination d.
                                                                                            Navigator.bindClick(chips[i], new ChipClickHandler(this, d));
                                                                                        }
                                                                                        binding.amount.setOnTextChanged(new AddFundsAction(this, (byte) 1));
                                                                                        binding.amount.setOnDone(new AddFundsAction(this, (byte) 2));
                                                                                        Navigator.bindClick(binding.submit, new AddFundsAction(this, (byte) 3));
                                                                                        // Both submit buttons share action 3; updateButtons
                                                                                        // decides which one is visible.
                                                                                        Navigator.bindClick(binding.submitWhatsapp, new AddFundsAction(this, (byte) 3));
                                                                                        Navigator.bindClick(binding.cancel, new AddFundsAction(this, (byte) 4));
                                                                                        Navigator.bindClick(binding.stopWaiting, new AddFundsAction(this, (byte) 5));
                                                                                        binding.utr.setOnDone(new AddFundsAction(this, (byte) 6));
                                                                                        // Restores input saved by onDestroyView; an empty
                                                                                        // saved amount leaves the field as inflated.
                                                                                        if (!savedAmountText.isEmpty()) {
                                                                                            binding.amount.setText(savedAmountText);
                                                                                        }
                                                                                        // If the confirm step was open when the view was
                                                                                        // destroyed, its amount text and UTR come back too.
                                                                                        if (selectedAmount > 0) {
                                                                                            binding.amountText.setText(getString(
                                                                                                    R.string.wallet_amount_fmt, selectedAmount));
                                                                                            binding.utr.setText(savedUtrText);
                                                                                        }
                                                                                        CommonUtils2.bindWalletViews(binding.stripBinding);
                                                                                        // The refreshes run only after every view is bound,
                                                                                        // since each one reads binding.
                                                                                        updateLimitsAndHint();
                                                                                        updateWaitingBanner();
                                                                                        updateButtons();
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
        // After logging, null is returned, so the screen has no view when the layout lacks a
        // required child.
        Logger2.logError("Missing required view with ID: " + root.getResources().getResourceName(id));
        return null;
    }

    /**
     * A deposit record is tracked before the server call and removed again whenever the call
     * throws, including the lenient already-submitted case.
     */
    public static CurrencyAmount submitFundRequest(long amount, String utr, boolean lenient) throws WalletException {
        String trackingId = DepositTracker.trackDeposit(amount, "manual_upi");
        String currency;
        try {
            AddFundsResult result = WalletApi.addFunds(utr, amount);
            currency = result.message;
        } catch (RequestException e) {
            DepositTracker.removeDeposit(trackingId);
            if (!lenient) throw e;
            // When lenient, a reference that was already submitted is not treated as an error.
            String m = e.getMessage();
            // The match ignores case, and Locale.ROOT keeps the lowercasing independent of the
            // device language.
            boolean alreadySubmitted = m != null && m.toLowerCase(Locale.ROOT)
                    .contains("already been submitted");
            if (!alreadySubmitted) throw e;
            // An already-submitted reference gives an empty message but still goes on to fetch the
            // balance.
            currency = "";
        } catch (WalletException | RuntimeException e) {
            DepositTracker.removeDeposit(trackingId);
            throw e;
        }
        // The returned pair holds the fetched balance, or NaN, and the message from addFunds as
        // its second value.
        double balance = Double.NaN;
        try {
            BidResponse balanceResponse = ErrorMessages.fetchWallet();
            balance = balanceResponse.balance;
        } catch (WalletException ignored) {
            // Balance stays NaN when it can't be fetched.
        }
        return new CurrencyAmount(balance, currency);
    }


    /**
     * Reads the balance from shared state on each change and passes it to onBalanceUpdated.
     */
    public final BalanceListener balanceListener = () -> onBalanceUpdated(AppState.state.getBalance());

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with the removal in onStop.
        AppState.state.addBalanceListener(balanceListener);
        // A poll left scheduled from before is dropped; onResume restarts watching only if a
        // payment is still awaited.
        AppThreads.cancel(pollCallback);
    }

    @Override
    public final void onStop() {
        AppState.state.removeBalanceListener(balanceListener);
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (binding != null) {
            CommonUtils2.bindWalletViews(binding.stripBinding);
        }
        registerListeners();
        if (awaitingPayment) startPaymentWatch();
    }

    @Override
    public final void onDestroyView() {
        // Keep the typed input for when the view is rebuilt.
        AddFundsBinding b = binding;
        if (b != null) {
            // Saved before binding is cleared, since the views are gone after this.
            savedAmountText = b.amount.getAmount();
            savedUtrText = b.utr.getText();
        }
        AppThreads.cancel(pollCallback);
        // Per-view flags are reset so the next view registers listeners and polls afresh and no
        // request is seen as running.
        listenersRegistered = false;
        requestInFlight = false;
        busy = false;
        binding = null;
        chips = null;
        super.onDestroyView();
    }
}
