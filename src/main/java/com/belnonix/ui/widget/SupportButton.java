/*
 * Handles a tap on the support button by starting a background lookup and keeps the button
 * disabled, dimmed and relabelled while it runs. startRequest builds the message from
 * messageSupplier, then passes a work object, a cancellation token and success and failure
 * callbacks to AppThreads.executor through ScopedTask. onSuccess clears the busy state and opens
 * the chat with the contact and message, while onFailure clears it and shows a toast. Detaching
 * from the window sets the current token's cancelled flag.
 */
package com.belnonix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import java.util.function.Supplier;

import unnamed.CacheException;
import unnamed.Cancellation;
import unnamed.CallbackAdapter;
import unnamed.ComponentBase;
import unnamed.FeedbackUtils;
import unnamed.LoadingState;
import unnamed.MessageFactory;
import unnamed.Navigator;
import unnamed.AppThreads;
import unnamed.ResultCallback;
import unnamed.ScopedTask;
import unnamed.ViewFinder;
import unnamed.WhatsAppContact;

/**
 * The "message support on WhatsApp" button: a tap runs an async lookup of the support
 * contact, shows a busy state meanwhile, and then opens the chat with a pre-filled message.
 */
public final class SupportButton extends LinearLayout {

    public final TextView labelView;
    public final String label;

    /**
     * The default message source until setMessage replaces it; it is asked for a message once per
     * tap.
     */
    public Supplier<String> messageSupplier = new MessageFactory((byte) 6);
    /**
     * Token for the most recent request; it is replaced on every start and flagged as cancelled on
     * detach.
     */
    public Cancellation request;
    /**
     * Guards startRequest so that taps during a running lookup are ignored.
     */
    public boolean busy;

    public SupportButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(Navigator.dp(context, 52.0f));
        int horizontalPadding = Navigator.dp(context, 16.0f);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        setBackgroundResource(R.drawable.btn_outline);
        setClickable(true);
        setFocusable(true);

        View.inflate(context, R.layout.view_support_button, this);
        labelView = findViewById(R.id.support_label);

        // The built-in label is used when there are no attributes or android:text is not set.
        String text = "WhatsApp Support";
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, new int[]{android.R.attr.text});
            String fromXml = a.getString(0);
            if (fromXml != null) {
                text = fromXml;
            }
            a.recycle();
        }
        label = text;
        labelView.setText(label);

        setOnClickListener(v -> startRequest());
    }

    /** The message the operator sees pre-typed in WhatsApp. */
    public void setMessage(Supplier<String> message) {
        messageSupplier = message;
    }

    public final void startRequest() {
        // Returns at once while busy, so repeated taps start no second lookup and give no second
        // haptic.
        if (busy) {
            return;
        }
        FeedbackUtils.tap(getContext());
        setBusy(true);

        final Context context = getContext();
        // The message is taken on the calling thread at tap time, before the work is queued, so
        // later setMessage calls do not affect this request.
        final String message = messageSupplier.get();
        LoadingState work = new LoadingState((byte) 8);
        ResultCallback success = new ResultCallback(this, context, message, (byte) 2);
        CallbackAdapter failure = new CallbackAdapter(this, context, (byte) 9);
        Handler mainHandler = AppThreads.mainHandler;

        Cancellation cancellation = new Cancellation();
        // The lookup runs on AppThreads.executor; ScopedTask receives the cancellation token and
        // both callbacks.
        AppThreads.executor.execute(new ScopedTask(work, cancellation, failure, success));
        // Stored after the task is queued; onDetachedFromWindow uses it to flag cancellation.
        request = cancellation;
    }

    /**
     * Disabling and dimming give visible feedback, and the saved label lets the false case restore
     * the original text.
     */
    private void setBusy(boolean value) {
        busy = value;
        setEnabled(!value);
        setAlpha(value ? 0.6f : 1f);
        labelView.setText(value
                ? "One moment…"
                : label);
    }

    public final void onSuccess(WhatsAppContact contact, Context context, String message) {
        // Busy is cleared before the chat opens, so the button is usable again when the user
        // returns.
        setBusy(false);
        ComponentBase.openChat(contact, context, message);
    }

    public final void onFailure(Context context, Exception cause) {
        setBusy(false);
        // A CacheException gives the offline message; any other exception gives the generic
        // unavailable message.
        String message = cause instanceof CacheException
                ? "You're offline right now."
                : "Support line unavailable right now";
        ViewFinder.toast(context, message);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Flags the latest request as cancelled when the view leaves the window; with no request
        // yet, there is nothing to flag.
        if (request != null) {
            request.cancelled.set(true);
        }
        super.onDetachedFromWindow();
    }
}
