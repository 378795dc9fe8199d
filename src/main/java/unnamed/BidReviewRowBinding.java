/*
 * Holds one table row of three text views under a LinearLayout root, built either from an existing
 * view or by inflating bid_review_table_row. Both factories look the children up in a fixed order
 * and stop at the first one that is absent. They then report that child's resource name through
 * ErrorReporter and return null instead of a binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

public final class BidReviewRowBinding {
    public final TextView amount;
    public final TextView digit;
    public final LinearLayout rootView;
    public final TextView type;

    public BidReviewRowBinding(LinearLayout rootView, TextView amount,
            TextView digit, TextView type) {
        this.rootView = rootView;
        this.amount = amount;
        this.digit = digit;
        this.type = type;
    }

    /**
     * Looks the children up by strip_balance, strip_mobile and strip_name, which are not the ids
     * inflate uses. The root must be a LinearLayout or the cast in the constructor call throws.
     */
    public static BidReviewRowBinding bind(View rootView) {

        // Holds the id of the lookup in progress, so after a miss the report names that child. For
        // example, if strip_mobile is absent, strip_mobile is reported and strip_name is never
        // searched.
        int id;
        missingId: {
            id = R.id.strip_balance;
            TextView amount = (TextView) ViewFinder.findChild(rootView, id);
            if (amount != null) {
                id = R.id.strip_mobile;
                TextView digit = (TextView) ViewFinder.findChild(rootView, id);
                if (digit != null) {
                    id = R.id.strip_name;
                    TextView type = (TextView) ViewFinder.findChild(rootView, id);
                    if (type != null) {
                        return new BidReviewRowBinding((LinearLayout) rootView, amount,
                                digit, type);
                    }
                }
            }
            break missingId;
        }
        ErrorReporter.report(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * With attachToRoot false, ListView only supplies layout parameters, so the caller must add
     * the returned root itself.
     */
    public static BidReviewRowBinding inflate(LayoutInflater inflater, LinearLayout ListView) {
        View root = inflater.inflate(R.layout.bid_review_table_row, ListView, false);

        int id;
        missingId: {
            id = R.id.amount;
            TextView amount = (TextView) ViewFinder.findChild(root, id);
            if (amount != null) {
                id = R.id.digit;
                TextView digit = (TextView) ViewFinder.findChild(root, id);
                if (digit != null) {
                    id = R.id.type;
                    TextView type = (TextView) ViewFinder.findChild(root, id);
                    if (type != null) {
                        return new BidReviewRowBinding((LinearLayout) root, amount,
                                digit, type);
                    }
                }
            }
            break missingId;
        }
        ErrorReporter.report(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }
}
