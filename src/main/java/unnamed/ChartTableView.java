package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import java.util.ArrayList;

/**
 * A results chart drawn as a table: a heading row (Date and the section's headers), then a row per
 * day with one cell per column, and a footer that loads older results. Rows are read from the
 * section on every reload, so rows added to it show on the next reload. The pane scrolls it.
 */
public final class ChartTableView extends LinearLayout {
    public final ListingSection section;
    public final Runnable loadMore;
    public final LinearLayout table;
    public final TextView footer;
    public boolean hasMore;
    public boolean loading;

    public ChartTableView(Context context, ListingSection section, Runnable loadMore) {
        super(context);
        this.section = section;
        this.loadMore = loadMore;
        setOrientation(VERTICAL);
        HorizontalScrollView sideways = new HorizontalScrollView(context);
        table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        table.setBackgroundColor(context.getColor(R.color.line));
        sideways.addView(table);
        addView(sideways);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = Navigator.dpToPx(context, 14.0F);
        footer.setPadding(pad, pad, pad, pad);
        footer.setTextColor(context.getColor(R.color.brand));
        footer.setOnClickListener(v -> {
            if (hasMore && !loading) loadMore.run();
        });
        addView(footer);
    }

    /**
     * Redraws the rows, and the footer: a "load older" link while more may exist, a note while
     * one loads.
     */
    public void reload(boolean hasMore, boolean loading) {
        this.hasMore = hasMore;
        this.loading = loading;
        Context context = getContext();
        table.removeAllViews();
        ArrayList<String> heads = new ArrayList<>();
        heads.add(context.getString(R.string.h6_chart_date));
        for (Object header : section.headers) heads.add(String.valueOf(header));
        LinearLayout head = new LinearLayout(context);
        for (String text : heads) head.addView(cell(context, text, R.color.ink, true));
        table.addView(head);
        for (Object item : section.rows) {
            LabeledEntries entries = (LabeledEntries) item;
            LinearLayout row = new LinearLayout(context);
            row.addView(cell(context, entries.title + "\n" + entries.url, R.color.ink_muted, false));
            for (Object entry : entries.entries) {
                ChartCell chartCell = (ChartCell) entry;
                row.addView(cell(context, cellText(chartCell),
                        chartCell.type == 2 ? R.color.error : R.color.ink, chartCell.type == 2));
            }
            table.addView(row);
        }
        footer.setText(loading ? R.string.h6_chart_loading_more : R.string.h6_chart_load_more);
        footer.setVisibility(hasMore || loading ? View.VISIBLE : View.GONE);
    }

    /**
     * 0 a declared panna, 1 a jodi and 2 a jodi marked red, 3 a starline digit over its panna, 4
     * two joined digits, 5 no result, 6 a panna not declared yet.
     */
    public static String cellText(ChartCell chartCell) {
        switch (chartCell.type) {
            case 3:
                return chartCell.first + "\n" + chartCell.second;
            case 5:
                return "-";
            case 6:
                return "***";
            default:
                return chartCell.first;
        }
    }

    public static TextView cell(Context context, String text, int color, boolean bold) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(context.getColor(color));
        if (bold) view.setTypeface(Typeface.DEFAULT_BOLD);
        int pad = Navigator.dpToPx(context, 8.0F);
        view.setPadding(pad, pad, pad, pad);
        view.setMinWidth(Navigator.dpToPx(context, 64.0F));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 1, 1);
        view.setLayoutParams(params);
        view.setBackgroundColor(context.getColor(R.color.white));
        return view;
    }
}
