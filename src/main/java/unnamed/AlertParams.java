package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * What a DialogBuilder collects before create: title and icon or a custom view, and an item list
 * with its click listener, checked item and key listener.
 */
public final class AlertParams {
    public final Context context;
    public final LayoutInflater inflater;
    public View view;
    public CharSequence title;
    public Drawable icon;
    public ListAdapter adapter;
    /** Single choice when true, else multiple choice. */
    public boolean checked;
    public int checkedItem = -1;
    public DialogInterface.OnClickListener onClickListener;
    /** When true a list click leaves the dialog open. */
    public boolean keepOpenOnClick;
    public DialogInterface.OnKeyListener onKeyListener;

    public AlertParams(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
