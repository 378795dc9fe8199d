package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.View;

import com.belnonix.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several actions chosen by kind. first and second must have the types that kind casts
 * to, or run() throws ClassCastException.
 */
public final class ShowDialogTask implements Runnable {
  public final Object first;
  public final byte kind;
  public final Object second;

  public ShowDialogTask(Object first, Object second, byte kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    byte kind = this.kind;
    int index = 0;
    switch (kind) {
      case 0:
        SerialExecutor serialExecutor = (SerialExecutor) this.first;
        Runnable runnable = (Runnable) this.second;
        try {
          runnable.run();
          return;
        } finally {
          // In finally, so the serial queue still advances when the task throws.
          serialExecutor.scheduleNext();
        }
      case 1:
        HostFragment hostFragment = (BaseFragment) this.first;
        Runnable action = (Runnable) this.second;
        // Skipped once the fragment is detached or its view is gone.
        if (hostFragment.isAdded() && hostFragment.rootView != null) {
          action.run();
        }
        return;
      case 2:
        BetSubmitter submitter = (BetSubmitter) this.second;
        String text = ((AmountPanel) ((CoreHelper) this.first).second).getText();
        BidFragment bidFragment = submitter.fragment;
        bidFragment.bulkNote = text;
        bidFragment.setNotice(null);
        return;
      // case 3 (an event dispatcher queueing a listener task) was moved to ShowDialogTaskInternals.
      // case 4 (a deferred component provider set once) was moved to ShowDialogTaskInternals.
      // case 5 (a lazy set of component providers) was moved to ShowDialogTaskInternals.
      // case 6 (a worker thread's priority and strict-mode policy) was moved to ShowDialogTaskInternals.
      // case 7 (a scheduled future task completing its result) was moved to ShowDialogTaskInternals.
      case 8:
        MarketBetPanel marketBetPanel = (MarketBetPanel) this.first;
        BetController betController = (BetController) this.second;
        if (!marketBetPanel.updating) {
          betController.fragment.setNotice(null);
        }
        return;
      case 9:
        BidFormView bidFormView = (BidFormView) this.first;
        BetSubmitter submitter2 = (BetSubmitter) this.second;
        if (!bidFormView.rendering) {
          bidFormView.refreshSummary();
          submitter2.fragment.setNotice(null);
        }
        return;
      case 10:
        ((AtomicBoolean) this.first).set(true);
        ((HttpURLConnection) this.second).disconnect();
        return;
      case 11:
        ArrayList arrayList = (ArrayList) this.first;
        ArrayList arrayList2 = (ArrayList) this.second;
        int size = arrayList.size();
        int topIndex = 0;
        while (topIndex < size) {
          Object obj3 = arrayList.get(topIndex);
          topIndex++;
          View view = (View) obj3;
          // Padding is rebuilt from the base stored in the view tag, so repeated runs do not add
          // up. Every view must carry an Integer tag.
          view.setPadding(view.getPaddingLeft(),
                  ((Integer) view.getTag(R.id.inset_base)).intValue()
                          + InsetPaddingHelper.topInsetCount, view.getPaddingRight(),
                  view.getPaddingBottom());
        }
        int size2 = arrayList2.size();
        while (index < size2) {
          Object obj4 = arrayList2.get(index);
          index++;
          View view2 = (View) obj4;
          view2.setPadding(view2.getPaddingLeft(), view2.getPaddingTop(),
                  view2.getPaddingRight(), ((Integer) view2.getTag(R.id.inset_base)).intValue()
                          + InsetPaddingHelper.bottomInsetCount);
        }
        return;
      // case 12 (a font-loaded typeface callback) was moved to ShowDialogTaskInternals.
      case 13:
        Dialog dialog = (Dialog) this.first;
        Context context = (Context) this.second;
        dialog.dismiss();
        // With no clipboard service, nothing is copied and no toast is shown.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        if (clipboardManager != null) {
          clipboardManager.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), "https://play.google.com/store/apps/details?id=com.example.app"));

          ViewFinder.showToast(context,
                  context.getString(R.string.share_copied));
        }
        return;
      default:
        long[] jArr = (long[]) this.first;
        Runnable runnable3 = (Runnable) this.second;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Runs at most once per 700 ms for a shared array. With runs at 1000, 1500 and 1800 ms,
        // the 1500 ms call is dropped. A 0 stored value means never run.
        if (jArr[0] == 0 || elapsedRealtime - jArr[0] >= 700) {
          jArr[0] = elapsedRealtime;
          runnable3.run();
        }
    }
  }
}
