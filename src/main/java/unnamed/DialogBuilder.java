/*
 * Serves three unrelated uses of one class, picked by constructor. It builds an AppAlertDialog
 * from AlertParams. It maps a failed bid request to an error kind and message, with errorFor
 * keeping the kind in theme. As a ViewTypeRegistry, it looks up adapter wrappers by global view
 * type. Each method casts builderOrWrapper to the type its own constructor stored, so a method
 * works only on an instance built the matching way.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import java.io.IOException;
import java.util.Collections;

public final class DialogBuilder implements ViewTypeRegistry {
    /**
     * Holds AlertParams from the Context constructor, an Account2 client, a message String, an
     * empty list, or null from the int constructor; create casts it to AlertParams and
     * getViewHolder to SparseArray.
     */
    public Object builderOrWrapper;
    /**
     * Dialog theme for the Context constructor, the span level for the Account2 constructor, or
     * the error kind code from errorFor.
     */
    public int theme;

    public DialogBuilder(Context context) {
        // The theme is resolved from 0 to get the default dialog theme, and that result is
        // resolved again for the ContextThemeWrapper the params use.
        int resolvedTheme = AppAlertDialog.resolveTheme(context, 0);
        this.builderOrWrapper = new AlertParams(new ContextThemeWrapper(context, AppAlertDialog.resolveTheme(context, resolvedTheme)));
        this.theme = resolvedTheme;
    }

    public DialogBuilder(Account2 client, int maxSpanLevel) {
        this.theme = 0;
        this.theme = maxSpanLevel;
        AllCapsDelegate.checkNotNull(client);
        this.builderOrWrapper = client;
    }

    public DialogBuilder(int message, String invocation) {
        this.theme = message;
        this.builderOrWrapper = invocation;
    }

    public DialogBuilder() {
        this.theme = 0;
        this.builderOrWrapper = Collections.EMPTY_LIST;
    }

    /**
     * The argument is ignored; builderOrWrapper stays null and theme 0.
     */
    public DialogBuilder(int i) {
    }

    /**
     * Tests the exception type in order, so the first match wins. StringException gives kind 3
     * with an empty message, and CacheException gives kind 1 with messageBody. Timeouts, I/O
     * errors, server errors and any unmatched exception give kind 2 with text saying the bids may
     * or may not have been placed.
     */
    public static DialogBuilder errorFor(Exception exception, String messageBody) {
        if (exception instanceof StringException) {
            return new DialogBuilder(3, "");
        }
        if (exception instanceof CacheException) {
            return new DialogBuilder(1, messageBody);
        }
        if ((exception instanceof ApiTimeoutException) || (exception instanceof IOException)) {
            return new DialogBuilder(2, "We did not get a reply, so your bids may or may not have been placed. Your cart was cleared so nothing is sent twice. Check Bid History before bidding again.");
        }
        if (exception instanceof RequestException) {
            String message = exception.getMessage();
            // a server error means the outcome of the request is unknown
            if (message != null && message.startsWith("Server error (")) {
                return new DialogBuilder(2, "We did not get a reply, so your bids may or may not have been placed. Your cart was cleared so nothing is sent twice. Check Bid History before bidding again.");
            }
            // Other request errors are kind 1 with the exception's own message; a null or empty
            // message falls back to a generic one. For example, "Bid too low" gives (1, "Bid too
            // low").
            return new DialogBuilder(1, message == null || message.isEmpty() ? "Your bids could not be placed." : message);
        }
        return new DialogBuilder(2, "We did not get a reply, so your bids may or may not have been placed. Your cart was cleared so nothing is sent twice. Check Bid History before bidding again.");
    }

    @Override
    public AdapterWrapper getViewHolder(int position) {
        AdapterWrapper wrapper = (AdapterWrapper) ((SparseArray) this.builderOrWrapper).get(position);
        if (wrapper != null) {
            return wrapper;
        }
        ErrorReporter.report(StringUtils.concat(position, "Cannot find the wrapper for global view type "));
        return null;
    }

    /**
     * Copies the params into the controller of a new AppAlertDialog using the stored theme. A
     * custom view replaces title and icon entirely. Otherwise, title and icon go onto the
     * controller and onto their views if those already exist, and the icon view is made visible.
     */
    public AppAlertDialog create() {
        AlertParams alertParams = (AlertParams) this.builderOrWrapper;
        AppAlertDialog dialogD = new AppAlertDialog(alertParams.context, this.theme);
        View view = alertParams.view;
        AlertDialogHolder alertDialogHolder = dialogD.controller;
        if (view != null) {
            alertDialogHolder.customView = view;
        } else {
            CharSequence charSequence = alertParams.title;
            if (charSequence != null) {
                alertDialogHolder.title = charSequence;
                TextView textView = alertDialogHolder.titleView;
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = alertParams.icon;
            if (drawable != null) {
                alertDialogHolder.icon = drawable;
                ImageView imageView = alertDialogHolder.iconView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    alertDialogHolder.iconView.setImageDrawable(drawable);
                }
            }
        }
        if (alertParams.adapter != null) {
            ListView alertController$RecycleListView = (ListView) alertParams.inflater.inflate(alertDialogHolder.listLayout, null);
            int i = alertParams.checked ? alertDialogHolder.singleChoiceLayout : alertDialogHolder.multiChoiceLayout;
            ListAdapter adapter = alertParams.adapter;
            alertDialogHolder.adapter = adapter == null ? new CheckedItemAdapter(alertParams.context, i, android.R.id.text1, null) : adapter;
            alertDialogHolder.checkedItem = alertParams.checkedItem;
            if (alertParams.onClickListener != null) {
                // Item clicks go through DialogItemClickListener, which receives both the params
                // and the controller.
                alertController$RecycleListView.setOnItemClickListener(new DialogItemClickListener(alertParams, alertDialogHolder));
            }
            if (alertParams.checked) {
                // Choice mode 1 is ListView.CHOICE_MODE_SINGLE, so at most one row stays checked.
                alertController$RecycleListView.setChoiceMode(1);
            }
            alertDialogHolder.listView = alertController$RecycleListView;
        }
        // Cancel and dismiss listeners are cleared and the dialog can always be cancelled,
        // including by a touch outside; a key listener is the only listener copied from the
        // params.
        dialogD.setCancelable(true);
        dialogD.setCanceledOnTouchOutside(true);
        dialogD.setOnCancelListener(null);
        dialogD.setOnDismissListener(null);
        DialogInterface.OnKeyListener keyListener = alertParams.onKeyListener;
        if (keyListener != null) {
            dialogD.setOnKeyListener(keyListener);
        }
        return dialogD;
    }

    @Override
    public ViewTypeLookup createWrapper(AdapterWrapper wrapper) {
        // Each wrapper gets a ViewTypeLookup that refers back to this registry.
        return new ViewTypeLookup(this, wrapper);
    }
}
