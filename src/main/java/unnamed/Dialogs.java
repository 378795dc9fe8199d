package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import java.util.List;

/** The dialogs of the bid screens: the review before placing bids, a confirmation and a message. */
public abstract class Dialogs {

    /**
     * The review: a title (the default one when null), an optional message, the rows, a help
     * line, Cancel and the confirm button, which runs onConfirm.
     */
    public static AlertDialog showReview(Context context, String title, String message, List rows, String help,
            String confirmLabel, Runnable onConfirm) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.bid_review_dialog, null, false);
        LinearLayout list = root.findViewById(R.id.review_rows);
        TextView messageView = root.findViewById(R.id.review_message);
        messageView.setText(message);
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        for (int i = 0; i < rows.size(); i++) {
            ReviewRow row = (ReviewRow) rows.get(i);
            View line = inflater.inflate(R.layout.bid_review_line, list, false);
            TextView label = line.findViewById(R.id.review_label);
            TextView value = line.findViewById(R.id.review_value);
            label.setText(row.label);
            value.setText(row.value);
            if (row.emphasized) {
                value.setTypeface(value.getTypeface(), Typeface.BOLD);
            }
            list.addView(line);
        }
        ((TextView) root.findViewById(R.id.review_help)).setText(help);
        return new AlertDialog.Builder(context)
                .setTitle(title != null ? title : context.getString(R.string.bid_review_title))
                .setView(root)
                .setNegativeButton(android.R.string.cancel, new DismissAction((byte) 20))
                .setPositiveButton(confirmLabel, new DismissAction(onConfirm))
                .show();
    }

    /** A message with an OK button. */
    public static AlertDialog showMessage(Context context, String message, DialogInterface.OnClickListener onOk) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk)
                .show();
    }

    /** A question with Cancel and a confirm button, which runs onConfirm. */
    public static AlertDialog showConfirm(Context context, String title, String message, String confirmLabel,
            Runnable onConfirm) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, new DismissAction((byte) 20))
                .setPositiveButton(confirmLabel, new DismissAction(onConfirm))
                .show();
    }
}
