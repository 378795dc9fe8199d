/*
 * Builds the dialog's whole view in code from what an AlertDialogHolder has gathered. The
 * constructor resolves the theme and makes the holder for this dialog; onCreate later reads the
 * holder's fields into one vertical layout, so they must be set before the dialog is created.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog that lays out its controller's content: a custom view, or a title row with the icon,
 * then the item list.
 */
public final class AppAlertDialog extends Dialog {
    /**
     * onCreate writes the iconView and titleView it builds back into this holder.
     */
    public final AlertDialogHolder controller;

    public AppAlertDialog(Context context, int theme) {
        super(context, resolveTheme(context, theme));
        this.controller = new AlertDialogHolder(this);
    }

    /**
     * A full resource id (package byte set) is kept; anything else gives the theme's
     * alertDialogTheme.
     */
    public static int resolveTheme(Context context, int resid) {
        // Example: a resid of 0 has a zero top byte, so the theme's alertDialogTheme is looked up
        // and used instead.
        if (((resid >>> 24) & 0xff) >= 1) {
            return resid;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialogHolder holder = this.controller;
        Context context = getContext();
        // 16dp in pixels, such as 32 at density 2; half of it pads the bottom of the header and
        // separates the title from a shown icon.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
                context.getResources().getDisplayMetrics()));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A custom view takes the place of the title row entirely; the list, if any, is still
        // added below it.
        if (holder.customView != null) {
            root.addView(holder.customView);
        } else if (holder.title != null || holder.icon != null) {
            LinearLayout header = new LinearLayout(context);
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setPadding(padding, padding, padding, padding / 2);
            holder.iconView = new ImageView(context);
            if (holder.icon != null) {
                holder.iconView.setImageDrawable(holder.icon);
            } else {
                // With only a title, the icon view is still made and stored in the holder, just
                // hidden so it takes no space.
                holder.iconView.setVisibility(View.GONE);
            }
            header.addView(holder.iconView);
            holder.titleView = new TextView(context);
            holder.titleView.setText(holder.title);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            holder.titleView.setPadding(holder.icon != null ? padding / 2 : 0, 0, 0, 0);
            header.addView(holder.titleView);
            root.addView(header);
        }
        if (holder.listView != null) {
            holder.listView.setAdapter(holder.adapter);
            // A checkedItem of -1 or below means nothing is preselected; otherwise that row is
            // checked and scrolled into view.
            if (holder.checkedItem > -1) {
                holder.listView.setItemChecked(holder.checkedItem, true);
                holder.listView.setSelection(holder.checkedItem);
            }
            root.addView(holder.listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
    }
}
