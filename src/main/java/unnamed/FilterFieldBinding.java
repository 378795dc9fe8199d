package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

/**
 * A labelled two-line row. Built from bid_header_extra (market line, status, type icon and label),
 * or by bind() from home_filter_field, a date filter box whose container, label and value are the
 * root and the two lines.
 */
public final class FilterFieldBinding {
    public final LinearLayout root;
    public final TextView field1;
    public final TextView field2;
    public final ImageView typeIcon;
    public final TextView typeLabel;
    public final LinearLayout container;
    public final TextView label;
    public final TextView value;

    public FilterFieldBinding(LinearLayout root, TextView field1, TextView field2, ImageView typeIcon, TextView typeLabel) {
        this.root = root;
        this.field1 = field1;
        this.field2 = field2;
        this.typeIcon = typeIcon;
        this.typeLabel = typeLabel;
        this.container = root;
        this.label = field1;
        this.value = field2;
    }

    public static FilterFieldBinding bind(View view) {
        int id = R.id.filter_label;
        TextView label = (TextView) ViewFinder.findChildViewById(view, id);
        if (label != null) {
            id = R.id.filter_value;
            TextView value = (TextView) ViewFinder.findChildViewById(view, id);
            if (value != null) {
                return new FilterFieldBinding((LinearLayout) view, label, value, null, null);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
