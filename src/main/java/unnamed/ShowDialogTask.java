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
        String text = ((AmountPanel) ((CoreHelper) this.first).secondary).getText();
        BidFragment bidFragment = submitter.fragment;
        bidFragment.bulkNote = text;
        bidFragment.setNotice(null);
        return;
      case 3:
        ((Dispatcher) this.first).queue.enqueue(new ListenerTask(
                (Callback) this.second, (Dispatcher) this.first));
        return;
      case 4:
        DeferredProvider deferredProvider = (DeferredProvider) this.first;
        ValueProvider valueProvider = (ValueProvider) this.second;
        // provide() succeeds only once; any later call throws.
        if (deferredProvider.state == DeferredProvider.UNSET) {
          Logger2 logger2 = null;
          synchronized (deferredProvider) {
            Logger2 logger22 = deferredProvider.pending;
            deferredProvider.pending = null;
            deferredProvider.state = valueProvider;
            logger2 = logger22;
          }
          logger2.getClass();
          return;
        }
        Errors.throwIllegalState("provide() can be called only once.");
        return;
      case 5:
        ValueCollector valueCollector = (ValueCollector) this.first;
        ValueProvider valueProvider2 = (ValueProvider) this.second;
        synchronized (valueCollector) {
          // Until values exists, providers are queued. After that, each one is read at once,
          // inside the lock.
          if (valueCollector.values == null) {
            valueCollector.pending.add(valueProvider2);
          } else {
            valueCollector.values.add(valueProvider2.get());
          }
        }
        return;
      case 6:
        ThreadConfig threadConfig = (ThreadConfig) this.first;
        Runnable runnable2 = (Runnable) this.second;
        // Priority and policy apply to the thread running this task, and are set before the
        // runnable runs.
        android.os.Process.setThreadPriority(threadConfig.priority);
        StrictMode.ThreadPolicy threadPolicy = threadConfig.policy;
        if (threadPolicy != null) {
          StrictMode.setThreadPolicy(threadPolicy);
        }
        runnable2.run();
        return;
      case 7:
        Callable<?> callable = (Callable<?>) this.first;
        TaggedHolder taggedHolder = (TaggedHolder) this.second;
        try {
          Object obj = callable.call();
          Object obj2 = taggedHolder.value;
          // A null result is stored as NULL_RESULT, because null in the slot means not yet
          // complete. The compare-and-set lets only the first completion finish the task.
          if (obj == null) {
            obj = TaskState.NULL_RESULT;
          }
          DelegatingScheduledTask delegatingScheduledTask = (DelegatingScheduledTask) obj2;
          if (TaskState.UPDATER.compareAndSet(delegatingScheduledTask, null, obj)) {
            TaskState.finish(delegatingScheduledTask);
          }
        } catch (Exception e) {
          taggedHolder.setError(e);
        }
        return;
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
      case 12:
        ((TypefaceTarget) this.first).applyTypeface((Typeface) this.second);
        return;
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
