package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnonix.R;

/**
 * The content of one AppAlertDialog: title and icon or a custom view, and an item list. The views
 * exist once the dialog is created.
 */
public final class AlertDialogHolder {
    public final AppAlertDialog dialog;
    public final int listLayout = R.layout.dialog_list;
    public final int singleChoiceLayout = android.R.layout.select_dialog_singlechoice;
    public final int multiChoiceLayout = android.R.layout.select_dialog_multichoice;
    public View customView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public ImageView iconView;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;

    public AlertDialogHolder(AppAlertDialog dialog) {
        this.dialog = dialog;
    }
}
