package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/** Stores a picked history date as yyyy-MM-dd in the from or to bound and reloads from page 0. */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final HomeHistoryFragment fragment;
    public final boolean isFrom;

    public DateSetListener(HomeHistoryFragment fragment, boolean isFrom) {
        this.fragment = fragment;
        this.isFrom = isFrom;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker counts months from 0.
        String date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
        if (isFrom) {
            fragment.fromDate = date;
        } else {
            fragment.toDate = date;
        }
        if (fragment.binding != null) {
            fragment.bindDateFields();
        }
        fragment.resetPaging();
    }
}
