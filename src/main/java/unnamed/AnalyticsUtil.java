/*
 * Static helpers for two separate jobs: analytics events, and plumbing for tasks, futures and
 * resumed continuations. logPlaceBid and logDeposit build bundles and pass them to logEvent, which
 * first runs sendCampaignDetails, then adds install-referrer keys read from the stored referrer
 * and submits the event to the client held by analytics. Campaign parameters come from parseQuery,
 * and the string values these helpers build are trimmed and capped by truncateParam. app and
 * analytics must be assigned before logging: logEvent drops events while analytics is null. The
 * task helpers block a worker thread on a TaskHolder, and completeSafely resumes a continuation
 * either inline or through its dispatcher.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.text.InputFilter;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.belnonix.App;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AnalyticsUtil {

   /**
    * Used to open the "analytics" preferences and to read the stored referrer. When this is null,
    * logEvent skips the referrer keys, and sendCampaignDetails fails on getSharedPreferences and
    * only logs a warning.
    */
   public static App app;
   /**
    * Events go to the client in its field a; while this is null, logEvent returns without sending
    * anything.
    */
   public static FirebaseAnalytics analytics;
   /**
    * Events are echoed to logcat only while this is false.
    */
   public static boolean debugLogging;
   public static boolean collectionEnabled;
   public static volatile StacklessException fallbackExecutor;
   public static volatile StacklessException ioExecutor;
   public static Boolean watchFeatureCache;
   public static Boolean cnFeatureCache;
   public static Boolean extraFeatureCache;
   public static Boolean otherFeatureCache;
   public static final Object lock = new Object();
   public static final SentinelState noneState = new SentinelState("NONE", (byte) 2);
   public static final SentinelState noOwnerState = new SentinelState("NO_OWNER", (byte) 2);
   public static final SentinelState pendingState = new SentinelState("PENDING", (byte) 2);
   public static final SentinelState reusableClaimedState = new SentinelState("REUSABLE_CLAIMED", (byte) 2);
   public static final SentinelState undefinedState = new SentinelState("UNDEFINED", (byte) 2);
   /**
    * sendCampaignDetails loops to a literal 11 rather than the array length, so this must keep
    * exactly eleven keys: extra keys are ignored, and fewer keys throw, which ends in the logged
    * warning.
    */
   public static final String[] CAMPAIGN_KEYS = new String[] {
      "gclid", "gbraid", "wbraid", "gad_source", "gad_campaignid", "utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content", "utm_id"
   };

   /**
    * Attaches suppressed to exception, skipping the self-suppression that Throwable.addSuppressed
    * rejects. When SdkVersion.value is known and below 19, the call goes through the reflective
    * Method in SuppressedAccess, and nothing is attached if that Method is null. A null version
    * takes the direct path. Anything thrown leaves through rethrowUnchecked without being wrapped.
    */
   public static void addSuppressedSafely(Throwable exception, Throwable suppressed) {
      try {
         if (exception != suppressed) {
            Integer sdkVersion = SdkVersion.value;
            if (sdkVersion != null && sdkVersion.intValue() < 19) {
               Method addSuppressedMethod = SuppressedAccess.ADD_SUPPRESSED;
               if (addSuppressedMethod != null) {
                  addSuppressedMethod.invoke(exception, suppressed);
               }
            } else {
               exception.addSuppressed(suppressed);
            }
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Blocks a worker thread until the task finishes, then returns or throws as getResultOrThrow
    * decides. The main thread and a Looper thread named "GoogleApiHandler" are refused. The
    * completed flag is read under taskHolder.lock, so a finished task returns without registering
    * any listeners.
    */
   public static Object awaitResult(TaskHolder taskHolder) throws InterruptedException, ExecutionException {
      Checks.checkNotMainThread("Must not be called on the main application thread");
      Looper looper = Looper.myLooper();
      if (looper != null && Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
         CallbackDispatcher.throwIllegalState("Must not be called on GoogleApiHandler thread.");
         return null;
      }

      boolean isComplete;
      synchronized (taskHolder.lock) {
         isComplete = taskHolder.completed;
      }

      if (isComplete) {
         return getResultOrThrow(taskHolder);
      } else {
         // One LatchCallback is registered as the success, completion and failure listener on the
         // inline executor, so any outcome the task reaches can release the latch this thread
         // waits on.
         LatchCallback latchCallback = new LatchCallback((byte) 0);
         InlineExecutor secondaryExecutor = InlineExecutor.INSTANCE;
         ExecutorListener executorListener = new ExecutorListener((Executor) secondaryExecutor, (SuccessListener) latchCallback);
         TaskPipeline taskPipeline = taskHolder.task;
         taskPipeline.addListener(executorListener);
         taskHolder.flush();
         taskHolder.addOnCompleteListener(secondaryExecutor, latchCallback);
         taskPipeline.addListener(new ExecutorListener((Executor) secondaryExecutor, (FailureListener) latchCallback));
         taskHolder.flush();

         CountDownLatch latch = (CountDownLatch) latchCallback.latch;
         latch.await();

         return getResultOrThrow(taskHolder);
      }
   }

   /**
    * Same wait as awaitResult, bounded by timeoutMillis in milliseconds. Unlike awaitResult, it
    * rejects a null task through requireNotNull.
    */
   public static Object awaitResultWithTimeout(TaskHolder taskHolder, long timeoutMillis) throws InterruptedException, ExecutionException, TimeoutException {
      TimeUnit unit = TimeUnit.MILLISECONDS;
      Checks.checkNotMainThread("Must not be called on the main application thread");
      Looper looper = Looper.myLooper();
      if (looper != null && Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
         CallbackDispatcher.throwIllegalState("Must not be called on GoogleApiHandler thread.");
         return null;
      }

      Checks.requireNotNull(taskHolder, "Task must not be null");
      Checks.requireNotNull(unit, "TimeUnit must not be null");
      boolean isComplete;
      synchronized (taskHolder.lock) {
         isComplete = taskHolder.completed;
      }

      if (isComplete) {
         return getResultOrThrow(taskHolder);
      } else {
         LatchCallback latchCallback = new LatchCallback((byte) 0);
         InlineExecutor secondaryExecutor = InlineExecutor.INSTANCE;
         ExecutorListener executorListener = new ExecutorListener((Executor) secondaryExecutor, (SuccessListener) latchCallback);
         TaskPipeline taskPipeline = taskHolder.task;
         taskPipeline.addListener(executorListener);
         taskHolder.flush();
         taskHolder.addOnCompleteListener(secondaryExecutor, latchCallback);
         taskPipeline.addListener(new ExecutorListener((Executor) secondaryExecutor, (FailureListener) latchCallback));
         taskHolder.flush();
         CountDownLatch latch = (CountDownLatch) latchCallback.latch;
         // A false return means the deadline passed with the latch still closed; nothing here
         // cancels the task.
         if (!latch.await(timeoutMillis, unit)) {
            throw new TimeoutException("Timed out waiting for Task");
         }
         return getResultOrThrow(taskHolder);
      }
   }

   /**
    * The result is set before the holder is returned, so callers that already have a value can
    * still hand out a task.
    */
   public static TaskHolder completedTask(Object value) {
      TaskHolder taskHolder = new TaskHolder();
      taskHolder.setResult(value);
      return taskHolder;
   }

   public static Parcelable[] getParcelableArrayCompat(String key, Bundle bundle) {
      return Build.VERSION.SDK_INT >= 34 ? (Parcelable[])BundleApi34.getParcelableArray(key, bundle) : bundle.getParcelableArray(key);
   }

   /**
    * Uses the identity hash, so an overridden hashCode has no effect; an identity hash of
    * 305419896 gives "12345678".
    */
   public static final String identityHex(Object value) {
      int identityHash = System.identityHashCode(value);
      return Integer.toHexString(identityHash);
   }


   /**
    * Checks in order: a done task returns its result, a canceled task throws
    * CancellationException, and anything else throws ExecutionException wrapping getException.
    */
   public static Object getResultOrThrow(TaskHolder taskHolder) throws ExecutionException {
      if (taskHolder.isDone()) {
         return taskHolder.getResult();
      }
      if (taskHolder.canceled) {
         throw new CancellationException("Task is already canceled");
      }
      throw new ExecutionException(taskHolder.getException());
   }

   /**
    * Sums element hash codes with null counted as 0, as Set.hashCode specifies, so iteration order
    * does not matter; the int sum wraps on overflow. For {1, 2, null} the result is 3.
    */
   public static int hashSetOrder(Set set) {
      Iterator iterator = set.iterator();

      int hash;
      Object element;
      for(hash = 0; iterator.hasNext(); hash += element == null ? 0 : element.hashCode()) {
         element = iterator.next();
      }

      return hash;
   }

   /**
    * Looks up key in storage. Its hashes array must be sorted for Formats.binarySearch over the
    * first size slots, and its keys array runs parallel to it. A negative search result is passed
    * back unchanged. Because several keys can share a hash, a hit on a different key scans forward
    * and then backward through the run of equal hashes. With no match the method returns ~end,
    * where end is the slot just past the run: for hashes [5, 7, 7, 9] and an unmatched hash 7, end
    * is 3 and the result is -4.
    */
   public static final int indexOfEntry(HashStorage storage, Object key, int hash) {
      int size = storage.size;
      if (size == 0) {
         return -1;
      } else {
         int index;
         try {
            index = Formats.binarySearch(size, hash, storage.hashes);
         } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
         }

         if (index < 0) {
            return index;
         } else if (MenuBuilder.objectsEqual(key, storage.keys[index])) {
            return index;
         } else {
            int end;
            for(end = index + 1; end < size && storage.hashes[end] == hash; ++end) {
               if (MenuBuilder.objectsEqual(key, storage.keys[end])) {
                  return end;
               }
            }

            for(--index; index >= 0 && storage.hashes[index] == hash; --index) {
               if (MenuBuilder.objectsEqual(key, storage.keys[index])) {
                  return index;
               }
            }

            return ~end;
         }
      }
   }

   /**
    * Input is first checked by a ByteLimitFilter built from factory, then capped at maxLength
    * characters.
    */
   public static InputFilter[] createInputFilters(ByteBoundFactory factory, int maxLength) {
      return new InputFilter[]{new ByteLimitFilter(factory), new InputFilter.LengthFilter(maxLength)};
   }

   /**
    * Shifts codes 0 through 4 up by one, to 1 through 5; every other value, negatives included,
    * maps to 0. So 3 gives 4 and 7 gives 0.
    */
   public static int remapCode(int code) {
      if (code != 0) {
         if (code != 1) {
            if (code != 2) {
               if (code != 3) {
                  if (code != 4) {
                     return 0;
                  } else {
                     return 5;
                  }
               } else {
                  return 4;
               }
            } else {
               return 3;
            }
         } else {
            return 2;
         }
      } else {
         return 1;
      }
   }

   /**
    * Chooses a capacity that holds expectedSize elements without a resize at the 0.75 load factor.
    * Negative sizes are rejected by checkNonNegative, and sizes below 3 use size plus one.
    */
   public static HashSet newHashSetWithExpectedSize(int expectedSize) {
      int capacity;
      if (expectedSize < 3) {
         Checks.checkNonNegative(expectedSize, "expectedSize");
         capacity = expectedSize + 1;
      } else {
         if (expectedSize < 1073741824) {
            // For 12 this is 12 / 0.75 + 1 = 17. From 1073741824 upward the capacity is capped at
            // Integer.MAX_VALUE instead.
            capacity = (int)((float)expectedSize / 0.75F + 1.0F);
         } else {
            capacity = Integer.MAX_VALUE;
         }
      }

      return new HashSet(capacity);
   }

   /**
    * A finished source is returned as it is. Otherwise a ChainedFuture is linked to source and
    * added as its listener on SameThreadExecutor, so it is notified on whichever thread completes
    * source.
    */
   public static TrackedFuture nonCancellable(TrackedFuture source) {
      if (source.isDone()) {
         return source;
      } else {
         ChainedFuture chained = new ChainedFuture();
         chained.source = source;
         source.addListener(chained, SameThreadExecutor.INSTANCE);
         return chained;
      }
   }

   /**
    * Prepends '0' until the value reaches length, then keeps the last length characters, so longer
    * values are cut on the left: padLeft(4, "7") is "0007" and padLeft(2, "123") is "23". A
    * negative length makes the substring call throw.
    */
   public static String padLeft(int length, String value) {
      StringBuilder builder = new StringBuilder(value);

      while(builder.length() < length) {
         builder.insert(0, '0');
      }

      return builder.substring(builder.length() - length);
   }

   /**
    * Parses into an insertion-ordered map of URL-decoded pairs. Only input that starts with
    * "http", in any case, is cut after its first '?'; other input is parsed whole, which suits a
    * bare referrer such as "utm_source=a&utm_medium=b". Empty segments are skipped, a segment
    * without '=' gets an empty value, and the first occurrence of a key wins: "a=1&b&a=2" gives
    * {a=1, b=}. A null input lands in the catch and yields an empty map.
    */
   public static LinkedHashMap parseQuery(String query) {
      LinkedHashMap<String, String> map = new LinkedHashMap<>();

      try {
         int questionIndex = query.indexOf('?');
         String paramString = query;
         if (query.regionMatches(true, 0, "http", 0, 4) && questionIndex >= 0) {
            paramString = query.substring(questionIndex + 1);
         }

         for (String param : paramString.split("&")) {
            if (!param.isEmpty()) {
               int equalsIndex = param.indexOf('=');
               String key;
               if (equalsIndex < 0) {
                  key = URLDecoder.decode(param, "UTF-8");
               } else {
                  key = URLDecoder.decode(param.substring(0, equalsIndex), "UTF-8");
               }

               String value;
               if (equalsIndex < 0) {
                  value = "";
               } else {
                  value = URLDecoder.decode(param.substring(equalsIndex + 1), "UTF-8");
               }

               if (!map.containsKey(key)) {
                  map.put(key, value);
               }
            }
         }
      } catch (Exception ignored) {
         // Malformed input keeps the pairs parsed so far.
      }

      return map;
   }

   /**
    * A stored failure is turned back into a wrapped failure value; any other object is already the
    * plain value.
    */
   public static final Object unwrapValue(Object pair) {
      Object value;
      if (pair instanceof ExceptionalResult) {
         Throwable e = ((ExceptionalResult) pair).exception;
         value = MenuBuilder.wrapThrowable(e);
      } else {
         value = pair;
      }

      return value;
   }

   /**
    * Two nulls are equal, a null and a non-null are not, and otherwise a.equals(b) decides.
    */
   public static boolean equalsNullable(Object a, Object b) {
      if (a == b || a != null && a.equals(b)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Other continuations get "toString@identityHex". If building that string throws, the failure
    * is held as a wrapped value, ResultUtils.exceptionOf detects it, and the class name replaces
    * toString.
    */
   public static final String safeToString(CallContinuation continuation) {
      if (continuation instanceof DispatchingContinuation) {
         return ((DispatchingContinuation) continuation).toString();
      }

      Object result;
      try {
         result = continuation + "@" + identityHex(continuation);
      } catch (Throwable e) {
         result = MenuBuilder.wrapThrowable(e);
      }

      if (ResultUtils.exceptionOf(result) != null) {
         return continuation.getClass().getName() + '@' + identityHex(continuation);
      }
      return (String) result;
   }


   /**
    * A DispatchingContinuation is resumed through its dispatcher when isDispatchNeeded says so,
    * and otherwise inline on this thread through the current ResumeLoop. Any other continuation
    * gets resumeWith directly. Everything thrown leaves through rethrowUnchecked.
    */
   public static final void completeSafely(CallContinuation continuation, Object value) {
      try {
         if (continuation instanceof DispatchingContinuation) {
            DispatchingContinuation dispatched = (DispatchingContinuation) continuation;
            ParentDispatcher handler = dispatched.dispatcher;
            BaseContinuation delegate = dispatched.delegate;
            // The deferred paths store this state: a failure becomes an ExceptionalResult, and any
            // other value is kept as it is.
            Throwable failure = ResultUtils.exceptionOf(value);
            Object state;
            if (failure == null) {
               state = value;
            } else {
               state = new ExceptionalResult(failure, false);
            }
            ExecutionContext context = delegate.getContext();
            boolean dispatchNeeded;
            try {
               dispatchNeeded = handler.isDispatchNeeded(context);
            } catch (Throwable thr) {
               throw new DispatchFailure(thr, handler, context);
            }
            if (dispatchNeeded) {
               // result and state are written before the hand-off, so the dispatched run finds the
               // value waiting for it.
               dispatched.result = state;
               dispatched.state = 1;
               dispatchSafely(handler, delegate.getContext(), dispatched);
               return;
            }

            ResumeLoop eventLoop = LoopRegistry.current();
            // A saturated loop queues the continuation instead of resuming it inline.
            if (eventLoop.useCount >= 4294967296L) {
               dispatched.result = state;
               dispatched.state = 1;
               ResumeQueue queue = eventLoop.queue;
               if (queue == null) {
                  queue = new ResumeQueue();
                  eventLoop.queue = queue;
               }
               queue.addLast(dispatched);
            } else {
               // Each path from here balances this increment. The normal path and a handled
               // failure decrement at the end; a failure inside handleFatalException decrements
               // before it is rethrown.
               eventLoop.incrementUse(true);
               try {
                  CoroutineParent parent = (CoroutineParent) delegate.getContext().get(BackoffPolicy.KEY);
                  // When the parent found under BackoffPolicy.KEY is no longer active, the
                  // continuation is resumed with that parent's completion value as a failure
                  // instead of with value.
                  if (parent != null && !parent.isActive()) {
                     dispatched.resumeWith(MenuBuilder.wrapThrowable(parent.getCompletionValue()));
                  } else {
                     Object captured = dispatched.captured;
                     ExecutionContext delegateContext = delegate.getContext();
                     // The delegate's thread context is installed for the resume. The finally
                     // block restores it even if resumeWith throws, unless an UndispatchedState
                     // exists and reports that it cannot proceed.
                     Object previous = ComponentBase.updateThreadContext(delegateContext, captured);
                     UndispatchedState undispatchedState;
                     if (previous != ComponentBase.NO_THREAD_CONTEXT) {
                        undispatchedState = UndispatchedState.startUndispatched(delegate, delegateContext, previous);
                     } else {
                        undispatchedState = null;
                     }
                     try {
                        delegate.resumeWith(value);
                     } finally {
                        if (undispatchedState == null || undispatchedState.canProceed()) {
                           ComponentBase.restoreThreadContext(delegateContext, previous);
                        }
                     }
                  }
                  while (eventLoop.processUnconfined()) {
                  }
               } catch (Throwable thr) {
                  try {
                     dispatched.handleFatalException(thr);
                  } catch (Throwable thr2) {
                     eventLoop.decrementUse(true);
                     throw thr2;
                  }
               }
               eventLoop.decrementUse(true);
            }
            return;
         }
         continuation.resumeWith(value);
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * A dispatch failure is wrapped in DispatchFailure together with the dispatcher and context,
    * then thrown without being declared.
    */
   public static final void dispatchSafely(ParentDispatcher handler, ExecutionContext context, Runnable value) {
      try {
         try {
            handler.dispatch(context, value);
         } catch (Throwable thr) {
            throw new DispatchFailure(thr, handler, context);
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Sends campaign_details at most once while the campaign_sent flag stays set in the "analytics"
    * preferences. The flag is set as soon as a non-null referrer is read, before parsing. So an
    * empty referrer, or one with no CAMPAIGN_KEYS value, still counts as sent and is never
    * retried. A null referrer leaves the flag clear for the next call. Every failure is only
    * logged.
    */
   public static void sendCampaignDetails() {
      try {
         SharedPreferences preferences = app.getSharedPreferences("analytics", 0);
         if (!preferences.getBoolean("campaign_sent", false)) {
            Context context = app;
            String referrer;
            if (context != null) {
               Context applicationContext = context.getApplicationContext();
               InstallReferrer info = ConfigSnapshot.readStoredReferrer(applicationContext != null ? applicationContext : context);
               if (info != null) {
                  referrer = info.rawReferrer;
               } else {
                  referrer = null;
               }
            } else {
               referrer = null;
            }

            if (referrer != null) {
               // apply updates the in-memory preferences at once and writes to disk in the
               // background, so later calls in this process already see the flag.
               preferences.edit().putBoolean("campaign_sent", true).apply();
               if (!referrer.isEmpty()) {
                  LinkedHashMap params = parseQuery(referrer);
                  Bundle bundle = new Bundle();

                  for (int index = 0; index < 11; ++index) {
                     String key = CAMPAIGN_KEYS[index];
                     String value = (String) params.get(key);
                     if (value != null && !value.isEmpty()) {
                        bundle.putString(key, truncateParam(value));
                     }
                  }
                  // The event is sent only if at least one campaign key had a non-empty value.
                  // Aliases copy values under short names, and gclid is also stored as aclid. For
                  // "utm_source=ads&utm_medium=cpc" the bundle gains source=ads and medium=cpc,
                  // followed by the install_* keys.
                  if (!bundle.isEmpty()) {
                     String utmSource = bundle.getString("utm_source");
                     if (utmSource != null) {
                        bundle.putString("source", utmSource);
                     }
                     String utmMedium = bundle.getString("utm_medium");
                     if (utmMedium != null) {
                        bundle.putString("medium", utmMedium);
                     }
                     String utmCampaign = bundle.getString("utm_campaign");
                     if (utmCampaign != null) {
                        bundle.putString("campaign", utmCampaign);
                     }
                     String utmTerm = bundle.getString("utm_term");
                     if (utmTerm != null) {
                        bundle.putString("term", utmTerm);
                     }
                     String utmContent = bundle.getString("utm_content");
                     if (utmContent != null) {
                        bundle.putString("content", utmContent);
                     }
                     String gclid = bundle.getString("gclid");
                     if (gclid != null) {
                        bundle.putString("aclid", gclid);
                     }
                     // utm_id wins over gad_campaignid for campaign_id when both are present.
                     if (!bundle.containsKey("utm_id")) {
                        String campaignId = bundle.getString("gad_campaignid");
                        if (campaignId != null) {
                           bundle.putString("campaign_id", campaignId);
                        }
                     } else {
                        String campaignId = bundle.getString("utm_id");
                        if (campaignId != null) {
                           bundle.putString("campaign_id", campaignId);
                        }
                     }

                     bundle.putAll(buildInstallReferrerBundle(referrer));
                     if (!debugLogging) {
                        Log.d("Analytics", "campaign_details " + bundle);
                     }
                     AnalyticsClient client = analytics.a;
                     client.submit(new LogEventTask(client, null, "campaign_details", bundle, false));
                  }
               }
            }
         }
      } catch (Throwable e) {
         Log.w("Analytics", "campaign not sent", e);
      }

   }

   /**
    * Zero and negative levels are rejected, and the message includes the value.
    */
   public static final void checkParallelism(int parallelism) {
      if (parallelism < 1) {
         String message = StringConcat.concatInt(parallelism, "Expected positive parallelism level, but got ");
         throw new IllegalArgumentException(message.toString());
      }
   }

   public static void checkNotNull(Object value, String name) {
      if (value == null) {
         throw new NullPointerException(name.concat(" must not be null"));
      }

   }

   /**
    * The cast is unchecked and erased, so any Throwable, checked or not, is thrown as it is
    * without being declared. Callers write throw rethrowUnchecked(e) so the compiler sees the
    * branch end; the method never returns.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
      throw (T)exception;
   }

   /**
    * value sums the amounts of all bids, but items holds at most the first 200. So 250 bids give
    * 200 item bundles, a value over all 250 and bid_count 250. An empty list sends value 0 and an
    * empty items array. Any failure, such as a null list, is only logged.
    */
   public static void logPlaceBid(String category, String itemId, String itemName, String variant, ArrayList<BidItem> bids) {
      try {
         double total = 0;
         int limit = Math.min(bids.size(), 200);
         Bundle[] items = new Bundle[limit];
         for (int i = 0; i < bids.size(); i++) {
            BidItem bid = bids.get(i);
            total += bid.amount;
            if (i < limit) {
               Bundle b = new Bundle();
               b.putString("item_id", truncateParam(bid.id));
               b.putString("item_name", truncateParam(bid.name));
               b.putString("item_category", truncateParam(category));
               // item_variant is left out when the bid has no number.
               if (bid.number != null && !bid.number.isEmpty()) {
                  b.putString("item_variant", truncateParam(bid.number));
               }
               b.putDouble("price", bid.amount);
               b.putLong("quantity", 1);
               items[i] = b;
            }
         }
         Bundle params = new Bundle();
         params.putString("currency", "INR");
         params.putDouble("value", total);
         params.putString("market", truncateParam(category));
         params.putString("game_id", truncateParam(itemId));
         params.putString("game_name", truncateParam(itemName));
         params.putString("bet_type", truncateParam(variant));
         params.putLong("bid_count", bids.size());
         params.putParcelableArray("items", items);
         logEvent("place_bid", params);
      } catch (Throwable e) {
         Log.w("Analytics", "place_bid not sent", e);
      }
   }

   /**
    * Null becomes an empty string. Whitespace is trimmed before the cut, so padding does not use
    * up the limit; a 130-character value keeps its first 100 characters.
    */
   public static String truncateParam(String s) {

      if (s == null) return "";
      s = s.trim();
      return s.length() > 100 ? s.substring(0, 100) : s;

   }

   /**
    * No try block is needed here: truncateParam accepts nulls, and logEvent catches and logs its
    * own failures.
    */
   public static void logDeposit(double inr, String paymentMethod, String transactionId) {
      Bundle params = new Bundle();
      params.putString("currency", "INR");
      params.putDouble("value", inr);
      params.putString("payment_method", truncateParam(paymentMethod));
      params.putString("transaction_id", truncateParam(transactionId));
      logEvent("deposit", params);
   }

   /**
    * A JSONException from put is turned into an IllegalStateException, so callers need not handle
    * it.
    */
   public static JSONObject buildJsonProbe() {
      try {
         JSONObject o = new JSONObject();
         o.put("string", "string");
         return o;
      } catch (JSONException e) {
         throw new IllegalStateException(e);
      }
   }

   /**
    * The whole referrer goes under install_referrer, cut to 100 characters. Non-empty utm_source,
    * utm_medium and utm_campaign values become install_source, install_medium and
    * install_campaign.
    */
   public static Bundle buildInstallReferrerBundle(String referrer) {
       Bundle b = new Bundle();
       b.putString("install_referrer", truncateParam(referrer));
       Map<String, String> params = parseQuery(referrer);
       if (params.get("utm_source") != null && !params.get("utm_source").isEmpty())
           b.putString("install_source", truncateParam(params.get("utm_source")));
       if (params.get("utm_medium") != null && !params.get("utm_medium").isEmpty())
           b.putString("install_medium", truncateParam(params.get("utm_medium")));
       if (params.get("utm_campaign") != null && !params.get("utm_campaign").isEmpty())
           b.putString("install_campaign", truncateParam(params.get("utm_campaign")));
       return b;

   }

   /**
    * sendCampaignDetails runs first, so a pending campaign_details event is submitted ahead of
    * this one. With a non-empty referrer, the install_* keys go into a new bundle and extras are
    * added after them, so a caller key with the same name overrides the referrer value. Without a
    * referrer, extras itself is submitted. Failures are logged with the event name and are never
    * thrown.
    */
   public static void logEvent(String name, Bundle extras) {
      Bundle params;
      try {
         if (analytics == null) return;
         sendCampaignDetails();
         String ref = null;
         if (app != null) {
            Context ctx = app.getApplicationContext();
            if (ctx == null) ctx = app;
            InstallReferrer info = ConfigSnapshot.readStoredReferrer(ctx);
            if (info != null) ref = info.rawReferrer;
         }
         if (ref != null && !ref.isEmpty()) {
            params = new Bundle();
            params.putAll(buildInstallReferrerBundle(ref));
            params.putAll(extras);
         } else {
            params = extras;
         }
         if (!debugLogging) android.util.Log.d("Analytics", name + " " + params);
         AnalyticsClient client = analytics.a;
         client.submit(new LogEventTask(client, null, name, params, false));
      } catch (Throwable e) {
         android.util.Log.w("Analytics", "event not sent: ".concat(name), e);
      }
   }
}
