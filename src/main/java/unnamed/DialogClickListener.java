/*
 * Dialog click handler that clears the fragment's from-date when isFrom is true and its to-date
 * otherwise. It redraws the date fields only when a binding exists, then resets paging.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final boolean $isFrom;
    public final HomeHistoryFragment this$0;

    public DialogClickListener(HomeHistoryFragment homeHistoryFragment, boolean z) {
        this.this$0 = homeHistoryFragment;
        this.$isFrom = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeHistoryFragment homeHistoryFragment = this.this$0;
        if (this.$isFrom) {
            homeHistoryFragment.fromDate = null;
        } else {
            homeHistoryFragment.toDate = null;
        }
        if (homeHistoryFragment.binding != null) {
            homeHistoryFragment.bindDateFields();
        }
        homeHistoryFragment.resetPaging();
    }
}
