package unnamed;

import android.os.Parcel;
import android.system.Os;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Each method casts delegate to the type it needs. A holder therefore works only through the
 * methods that match the delegate it was built with; the others throw ClassCastException.
 */
public final class ComponentHolder implements MenuCallback, ActivityResultListener, BiConsumerAction, OutcomeListener, ScrollController, LayoutAccessor, TaskSubmitter, ComponentMarker {

    public static final LegacyScrollHelper LOCK_KEY = new LegacyScrollHelper((byte) 18);
    public static final MonitorLock monitor = new MonitorLock();
    public static volatile ComponentHolder instance;

    public Object delegate;

    /**
     * 6 gives a StateHolder starting at UNSPECIFIED, 23 a BackoffPolicy, and any other value an
     * empty CopyOnWriteArrayList.
     */
    public ComponentHolder(final byte i) {
        switch (i) {
            case 6:
                delegate = new StateHolder(UnsetValue.UNSPECIFIED);
                return;
            case 23:
                delegate = new BackoffPolicy((byte) 15);
                return;
            default:
                delegate = new CopyOnWriteArrayList<Object>();
                return;
        }
    }

    public static void logLoggingError(final String errorMessage, final LogEntry logEntry) {
        final StringBuilder logMessageBuilder = new StringBuilder();
        // Converts nanoseconds to milliseconds, so 1_500_000_000 ns becomes 1500 ms.
        final Date date = new Date(logEntry.timestampNanos / 1_000_000L);
        // Formatted in the default time zone, including its offset.
        logMessageBuilder.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(date));
        logMessageBuilder.append(": logging error [");
        final LogLocation logSite = logEntry.logSite;
        if (logSite == null) {
            // Nothing reaches stderr in this case; the partly built message is dropped.
            CallbackDispatcher.throwIllegalState("cannot request log site information prior to postProcess()");
            return;
        }
        Navigator.appendLogSite(1, logSite, logMessageBuilder);
        logMessageBuilder.append("]: ").append(errorMessage);
        System.err.println(logMessageBuilder);
        System.err.flush();
    }

    @Override
    public final void onActivityResult(final Object o) {
        final ActivityOutcome activityResult = (ActivityOutcome) o;
        final FragmentRegistry fragmentManager = (FragmentRegistry) delegate;
        // pollLast takes the most recently queued request. With none queued, the result is dropped
        // with a warning.
        final PendingResult pendingResult = (PendingResult) fragmentManager.pendingRequests.pollLast();
        if (pendingResult == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        final String who = pendingResult.fragmentWho;
        final int requestCode = pendingResult.requestCode;
        final BaseFragment fragment = fragmentManager.fragmentStore.findFragmentByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        fragment.deliverResult(requestCode, activityResult.resultCode, activityResult.data);
    }

    @Override
    public final void accept(final Object client, final Object completion) {
        try {
            final BinderRequest binderRequest = (BinderRequest) client;
            final Dispatcher dispatcher = (Dispatcher) completion;
            final DefaultBinderProxy binderProxy = (DefaultBinderProxy) binderRequest.getService();
            final ParcelableData requestData = (ParcelableData) delegate;
            final Parcel data = Parcel.obtain();
            // The token and the 0/1 presence flag come before the payload, and the receiving side
            // must read them in this order.
            data.writeInterfaceToken(binderProxy.descriptor);
            final int i = ParcelConstants.flags;
            if (requestData == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                requestData.writeToParcel(data, 0);
            }
            try {
                // Transaction code 1 with flags 1 and no reply parcel.
                binderProxy.remote.transact(1, data, null, 1);
            } finally {
                // Recycled in finally, so the parcel is released even when transact throws.
                data.recycle();
            }
            // Completed only after transact returns normally. Any throwable propagates unwrapped,
            // including checked ones.
            dispatcher.task.complete(null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onResult(final Account2 account2) {
        ((ResultListener2) delegate).onResult(account2);
    }

    @Override
    public final void onCloseMenu(final MenuModel menu, final boolean allMenusAreClosing) {
        // Closing a submenu first closes the whole root menu; only then is the callback told.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        final MenuCallback callback = ((MenuPanel) delegate).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final boolean startFling(final float velocity) {
        // Zero velocity leaves any running fling untouched and reports false.
        if (velocity == 0.0f) {
            return false;
        }
        // A running fling is aborted before the new one starts.
        stopFling();
        ((NestedScrollView) delegate).k((int) velocity);
        return true;
    }

    @Override
    public final float getScrollFactor() {
        return -((NestedScrollView) delegate).getVerticalScrollFactorCompat();
    }

    @Override
    public final void stopFling() {
        ((NestedScrollView) delegate).n.abortAnimation();
    }

    @Override
    public final int parentEnd() {
        final LayoutController layoutController = (LayoutController) delegate;
        // Example: a height of 800 and bottom padding of 16 give 784.
        return layoutController.height - layoutController.getPaddingBottom();
    }

    @Override
    public final boolean onOpenSubMenu(final MenuModel menu) {
        final MenuPanel host = (MenuPanel) delegate;
        // The root menu itself is never reported as an opened submenu.
        if (menu == host.rootMenu) {
            return false;
        }
        final SubMenuModel subMenu = (SubMenuModel) menu;
        final MenuEntry menuItem = subMenu.item;
        final MenuCallback callback = host.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    /**
     * Builds the ViewModelProvider default key from a Kotlin-style name. Primitive arrays use the
     * component's Kotlin name plus "Array", and all other arrays share "kotlin.Array". Other types
     * use the Kotlin name if one is found, else the canonical name.
     */
    public final ResourceHolder get(Class c) {
        final ClassNameResolver resolver = ClassRefs.of(c);
        final BannerStyle bannerStyle = (BannerStyle) delegate;
        String canonicalName = null;
        final Map typeNameMap = ClassNameResolver.typeNameMap;
        final Class type = resolver.type;
        if (!type.isAnonymousClass() && !type.isLocalClass()) {
            if (type.isArray()) {
                final Class componentType = type.getComponentType();
                if (componentType.isPrimitive()) {
                    final String kotlinName = Formats.kotlinName(type.getComponentType().getName());
                    if (kotlinName != null) {
                        canonicalName = kotlinName.concat("Array");
                    }
                }
                if (canonicalName == null) {
                    canonicalName = "kotlin.Array";
                }
            } else {
                canonicalName = Formats.kotlinName(type.getName());
                if (canonicalName == null) {
                    canonicalName = type.getCanonicalName();
                }
            }
        }
        // Anonymous and local classes, and types whose canonical name is null, end up rejected
        // below.
        if (canonicalName != null) {
            return bannerStyle.get(resolver, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        }
        Logger2.reject("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public final void submit(final Callable task, final ErrorCallback2 onResult, final FailureCallback onError) {
        final ResultChartFragment resultChartFragment = (ResultChartFragment) delegate;
        resultChartFragment.runAsync(task, onResult, onError);
    }

    @Override
    public final int childStart(final View view) {
        final ChildLayoutParams childLayoutParams = (ChildLayoutParams) view.getLayoutParams();
        // Example: top 100, decor top 8 and margin 4 give 88.
        return view.getTop() - ((ChildLayoutParams) view.getLayoutParams()).decorRect.top - childLayoutParams.topMargin;
    }

    public final StateNode takeHead() {
        final StateHolder stateHolder = (StateHolder) delegate;
        final Sentinel sentinel = Sentinels.NONE;
        // The slot stores the NONE sentinel rather than null for an empty state.
        Object object = UnsafeAccess.UNSAFE.getObjectVolatile(stateHolder, StateHolder.STATE_OFFSET);
        if (object == sentinel) {
            object = null;
        }
        return (StateNode) object;
    }

    /**
     * Returns the first equal string that was stored, so equal inputs share one instance.
     */
    public final Object intern(final String s) {
        final InternTable internTable = (InternTable) delegate;
        while (true) {
            InternEntry internEntry;
            if (s == null) {
                internEntry = null;
            } else {
                final int hash = internTable.hash(s);
                internEntry = internTable.segmentFor(hash).getEntry(hash, s);
            }
            // An entry whose key is null counts as absent.
            if (internEntry != null) {
                final Object key = internEntry.getKey();
                if (key != null) {
                    return key;
                }
            }
            // If another thread inserted between the lookup and the put, putIfAbsent fails and the
            // next pass returns that thread's stored key.
            if (internTable.putIfAbsent(s, InternValue.VALUE) == null) {
                return s;
            }
        }
    }

    /**
     * Runs the task, then shuts down ExecutorProvider.instance unless it is AutoCloseable or the
     * common pool. An instance that is neither AutoCloseable nor an ExecutorService throws
     * IllegalArgumentException. The same shutdown also runs after a failing task has been
     * reported.
     */
    public final void runAndShutdown(final Runnable runnable, final String s) {
        final ExecutorProvider v = ExecutorProvider.instance;
        final TimeUnit days = TimeUnit.DAYS;
        final PolicyHolder policy = Defaults2.policy;
        final TraceConfig config = policy.config;
        if (false) {
            final CachedQuoteSource traceTags = policy.registry;
            final Thread currentThread = Thread.currentThread();
            final long id = currentThread.getId();
            ThreadRecord threadRecord = traceTags.primaryRecord;
            final ThreadRecord threadRecord2 = traceTags.secondaryRecord;
            lookup:
            {
                if (threadRecord != null) {
                    if (threadRecord.threadId == id) {
                        break lookup;
                    }
                }
                if (threadRecord2 == null || threadRecord2.threadId != id) {
                    final int tid = Os.gettid();
                    final String name = currentThread.getName();
                    final ThreadRecord orCreateRecord = traceTags.getOrCreateRecord(id, tid, name);
                    traceTags.secondaryRecord = traceTags.primaryRecord;
                    traceTags.primaryRecord = orCreateRecord;
                    threadRecord = orCreateRecord;
                } else {
                    threadRecord = threadRecord2;
                }
            }
            threadRecord.tags.getClass();
            threadRecord.tags.getClass();
            final BaseFragment fragment = (BaseFragment) delegate;
            fragment.host.getClass();
            final int h = fragment.fragmentId;
            if (h != 0) {
                Integer.toHexString(h);
            }
        }
        boolean interrupted = false;
        try {
            runnable.run();
        } catch (Throwable e) {
            try {
                s.concat(".exception");
                ErrorReporter.report(policy, e);
                throw null;
            } finally {
                if (!(v instanceof AutoCloseable)) {
                    if (!((Object) v instanceof ExecutorService)) {
                        throw new IllegalArgumentException();
                    }
                    final ExecutorService executorService = (ExecutorService) (Object) v;
                    // The common pool is never shut down.
                    if (executorService != ForkJoinPool.commonPool()) {
                        boolean terminated = executorService.isTerminated();
                        if (!terminated) {
                            executorService.shutdown();
                            while (!terminated) {
                                try {
                                    // Waits in one-day slices until the executor terminates.
                                    terminated = executorService.awaitTermination(1L, days);
                                } catch (InterruptedException ex) {
                                    if (!interrupted) {
                                        // The first interrupt escalates to shutdownNow; later
                                        // interrupts only continue the wait.
                                        executorService.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            }
                            if (interrupted) {
                                // Restores the interrupt status that was consumed while waiting.
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                }
            }
        }
        if (!(v instanceof AutoCloseable)) {
            if (!((Object) v instanceof ExecutorService)) {
                throw new IllegalArgumentException();
            }
            final ExecutorService executorService2 = (ExecutorService) (Object) v;
            if (executorService2 != ForkJoinPool.commonPool()) {
                boolean terminated = executorService2.isTerminated();
                if (!terminated) {
                    executorService2.shutdown();
                    while (!terminated) {
                        try {
                            terminated = executorService2.awaitTermination(1L, days);
                        } catch (InterruptedException ex2) {
                            if (!interrupted) {
                                executorService2.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    /**
     * Lock-free update of the state slot, and a null stateNode throws at getClass. An
     * ExceptionState or UNSPECIFIED state is always replaced. A WaitingNode is replaced only by a
     * strictly higher priority, so ties keep the current node. A FailedResult is kept, and any
     * other state throws ContextException.
     */
    public final void writeMessage(final StateNode stateNode) {
        stateNode.getClass();
        final StateHolder stateHolder = (StateHolder) delegate;
        Object replacement;
        Object current;
        // Retry until the state is swapped atomically
        do {
            replacement = Sentinels.NONE;
            current = UnsafeAccess.UNSAFE.getObjectVolatile(stateHolder, StateHolder.STATE_OFFSET);
            if (current == replacement) {
                current = null;
            }
            StateNode next = (StateNode) current;
            if (next instanceof ExceptionState ? false : !AppUtils.objectsEqual(next, UnsetValue.UNSPECIFIED)) {
                if (!(next instanceof WaitingNode)) {
                    if (!(next instanceof FailedResult)) {
                        throw new ContextException();
                    }
                } else if (stateNode.priority > next.priority) {
                    next = stateNode;
                }
            } else {
                next = stateNode;
            }
            // The compare expects the raw slot content, so a null read is mapped back to NONE
            // here.
            if (current == null) {
                current = replacement;
            }
            if (next != null) {
                replacement = next;
            }
        } while (!stateHolder.compareAndSet(current, replacement));
    }

    /**
     * Both tags must carry the same field number, and the schema writes the body between them.
     */
    public final void writeGroup(final int fieldNumber, final Object o, final ProtoMessageWriter schema) throws IOException {
        final ProtoWriter writer = (ProtoWriter) delegate;
        final ProtoMessage2 protoMessage2 = (ProtoMessage2) o;
        // Start-group and end-group tags (wire types 3 and 4) around the message
        writer.writeTag(fieldNumber, 3);
        schema.writeTo(protoMessage2, writer.adapter);
        writer.writeTag(fieldNumber, 4);
    }

    @Override
    public final View childAt(int index) {
        final LayoutController controller = (LayoutController) delegate;
        return controller.getChildAt(index);
    }

    @Override
    public final int parentStart() {
        final LayoutController controller = (LayoutController) delegate;
        return controller.getPaddingTop();
    }

    @Override
    public final int childEnd(final View view) {
        final ChildLayoutParams childLayoutParams = (ChildLayoutParams) view.getLayoutParams();
        return view.getBottom() + ((ChildLayoutParams) view.getLayoutParams()).decorRect.bottom + childLayoutParams.bottomMargin;
    }

    public ComponentHolder(Object delegate, Object delegate2) {
        this.delegate = delegate;
    }

    public ComponentHolder(Object delegate) {
        this.delegate = delegate;
    }

    public ComponentHolder(MqParam source, LqParam match) {
        this.delegate = new BannerStyle(source, match, ParamFlags.EMPTY);
    }

    public ComponentHolder() {
    }

    // Rethrows any throwable (including checked ones) without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
