/*
 * Wraps one untyped delegate and implements several unrelated callback interfaces. Each method
 * casts delegate to the one type it needs, so the constructor used decides which methods can be
 * called, and any other method fails with ClassCastException. The methods route fragment activity
 * results, send a one-way binder call, forward menu events, drive NestedScrollView flings, report
 * RecyclerView child and parent edges, and look up view models by a class-derived key. They also
 * intern strings and update a prioritised state slot through compare-and-set.
 */
package unnamed;

import android.os.Parcel;
import android.util.Log;
import android.view.View;

import android.os.Parcelable;
import android.util.TypedValue;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class ComponentHolder implements MenuCallback, ActivityResultListener, BiConsumer, ResultListener2, ScrollController, LayoutAccessor, TaskSubmitter {

    public static final LegacyScrollHelper LOCK_KEY = new LegacyScrollHelper((byte) 18);
    public static final Object monitor = new Object();
    /**
     * Volatile, so a reference written by one thread is seen by others without locking.
     */
    public static volatile ComponentHolder instance;

    /**
     * The single target of every interface method; its runtime type must match the methods that
     * will be called on this holder.
     */
    public Object delegate;

    /**
     * Byte 6 creates a state holder, starting at the unspecified value, for takeHead and
     * writeMessage. Byte 23 creates a backoff policy. Any other value creates an empty
     * copy-on-write list.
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

    @Override
    public final void onActivityResult(final Object o) {
        final ActivityOutcome activityResult = (ActivityOutcome) o;
        final FragmentRegistry fragmentManager = (FragmentRegistry) delegate;
        // A null poll means no request was pending, so the result is logged and dropped.
        final PendingResult pendingResult = (PendingResult) fragmentManager.pendingRequests.pollLast();
        if (pendingResult == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        final String who = pendingResult.fragmentWho;
        final int requestCode = pendingResult.requestCode;
        // The target fragment is found by the who string stored when the request was made. If that
        // fragment is gone, the result is dropped with a warning.
        final BaseFragment fragment = fragmentManager.findFragmentByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(requestCode, activityResult.resultCode, activityResult.data);
    }

    @Override
    public final void accept(final Object client, final Object completion) {
        try {
            final BinderRequest binderRequest = (BinderRequest) client;
            final TaskHolder dispatcher = (TaskHolder) completion;
            final DefaultBinderProxy binderProxy = (DefaultBinderProxy) binderRequest.getService();
            final Parcelable requestData = (Parcelable) delegate;
            final Parcel data = Parcel.obtain();
            // The descriptor written first lets the remote side check which interface the call
            // targets.
            data.writeInterfaceToken(binderProxy.descriptor);
            final int i = ParcelConstants.flags;
            // A 0 or 1 marker comes before the payload so the receiver can tell a null argument
            // from a written object.
            if (requestData == null) {
                data.writeInt(0);
            } else {
                data.writeInt(1);
                requestData.writeToParcel(data, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does
                // not wait for the remote side.
                binderProxy.remote.transact(1, data, null, 1);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                data.recycle();
            }
            // The task completes with null only after transact returns; any throwable is instead
            // rethrown unwrapped.
            dispatcher.setResult(null);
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
        // Closing a submenu first closes its whole root menu, then the listener hears about the
        // submenu itself.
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
        // A zero velocity is refused without stopping a fling that is already running.
        if (velocity == 0.0f) {
            return false;
        }
        // The running fling is cut off first, so the new velocity starts from rest.
        stopFling();
        ((NestedScrollView) delegate).fling((int) velocity);
        return true;
    }

    @Override
    public final float getScrollFactor() {
        // One list row per scroll step, as the view itself measures its vertical scroll factor.
        final TypedValue row = new TypedValue();
        final NestedScrollView view = (NestedScrollView) delegate;
        view.getContext().getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, row, true);
        // The row height is negated, so a positive scroll amount times this factor gives a
        // negative pixel distance.
        return -row.getDimension(view.getResources().getDisplayMetrics());
    }

    @Override
    public final void stopFling() {
        // A fling of zero velocity takes the place of the running one and ends at once.
        ((NestedScrollView) delegate).fling(0);
    }

    @Override
    public final int parentEnd() {
        final RecyclerView.LayoutManager layoutController = (RecyclerView.LayoutManager) delegate;
        // The usable bottom edge excludes the bottom padding; parentStart gives the matching top
        // edge as the top padding.
        return layoutController.getHeight() - layoutController.getPaddingBottom();
    }

    @Override
    public final boolean onOpenSubMenu(final MenuModel menu) {
        final MenuPanel host = (MenuPanel) delegate;
        // Opening the root menu itself is not treated as a submenu request.
        if (menu == host.rootMenu) {
            return false;
        }
        final SubMenuModel subMenu = (SubMenuModel) menu;
        final MenuEntry menuItem = subMenu.item;
        final MenuCallback callback = host.callback;
        // With no callback set, the submenu request is declined.
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    /**
     * The provider key is the default-key prefix plus a Kotlin-style class name. For a primitive
     * array it is the element's mapped name with "Array" added, for any other array
     * "kotlin.Array", and otherwise the mapped name or the Java canonical name.
     */
    public final ViewModel get(Class c) {
        final ClassNameResolver resolver = new ClassNameResolver(c);
        final ViewModelProvider bannerStyle = (ViewModelProvider) delegate;
        String canonicalName = null;
        final Map typeNameMap = ClassNameResolver.typeNameMap;
        final Class type = resolver.type;
        // Local and anonymous classes leave the name null, so they reach the rejection below and
        // get null back.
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
        if (canonicalName != null) {
            // The same class always yields the same key, so repeated calls share one stored
            // instance.
            return bannerStyle.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), resolver.type);
        }
        Logger2.reject("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public final void submit(final Callable task, final SuccessCallback onResult, final FailureCallback onError) {
        final ResultChartFragment resultChartFragment = (ResultChartFragment) delegate;
        // All three callbacks are handed on unchanged to the fragment's runAsync.
        resultChartFragment.runAsync(task, onResult, onError);
    }

    @Override
    public final int childStart(final View view) {
        final RecyclerView.LayoutParams childLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The top edge includes decorations and takes away the top margin, so the margin counts as
        // part of the child; childEnd adds the bottom margin the same way.
        return ((RecyclerView.LayoutManager) delegate).getDecoratedTop(view) - childLayoutParams.topMargin;
    }

    public final PrioritizedResult takeHead() {
        final StateHolder stateHolder = (StateHolder) delegate;
        final SentinelState sentinel = AnalyticsUtil.noneState;
        // A volatile read of the state slot. The none sentinel stands for an empty slot and is
        // turned into null for callers.
        Object object = UnsafeAccess.UNSAFE.getObjectVolatile(stateHolder, StateHolder.STATE_OFFSET);
        if (object == sentinel) {
            object = null;
        }
        return (PrioritizedResult) object;
    }

    /**
     * Returns the equal key the table already holds, or else inserts s. When a racing insert wins,
     * putIfAbsent returns non-null and the loop retries to read the winner's key. An entry whose
     * key reads null also leads to a fresh insert attempt.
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
            if (internEntry != null) {
                final Object key = internEntry.getKey();
                if (key != null) {
                    return key;
                }
            }
            if (internTable.putIfAbsent(s, InternValue.VALUE) == null) {
                return s;
            }
        }
    }

    public final void writeMessage(final PrioritizedResult stateNode) {
        // getClass() serves as a null check, so a null node throws before the state is touched.
        stateNode.getClass();
        final StateHolder stateHolder = (StateHolder) delegate;
        Object replacement;
        Object current;
        // Retry until the state is swapped atomically
        do {
            // Each pass rereads the state, maps the sentinel to null and picks a successor. An
            // unspecified or exception state takes the new node. A waiting node is replaced only
            // by a strictly higher priority. A failed result is kept, and any other state throws.
            // For example, waiting at priority 2 gives way to priority 5 but stays for priority 2.
            replacement = AnalyticsUtil.noneState;
            current = UnsafeAccess.UNSAFE.getObjectVolatile(stateHolder, StateHolder.STATE_OFFSET);
            if (current == replacement) {
                current = null;
            }
            PrioritizedResult next = (PrioritizedResult) current;
            if ((Object) next instanceof ExceptionState ? false : !MenuBuilder.objectsEqual(next, UnsetValue.UNSPECIFIED)) {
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
            // Null is mapped back to the sentinel so that compare-and-set compares against the
            // exact object that was read.
            if (current == null) {
                current = replacement;
            }
            if (next != null) {
                replacement = next;
            }
        } while (!stateHolder.compareAndSet(current, replacement));
    }

    // writeGroup (a protobuf group writer: ProtoWriter) was moved to ComponentHolderInternals.

    @Override
    public final View childAt(int index) {
        final RecyclerView.LayoutManager controller = (RecyclerView.LayoutManager) delegate;
        return controller.getChildAt(index);
    }

    @Override
    public final int parentStart() {
        final RecyclerView.LayoutManager controller = (RecyclerView.LayoutManager) delegate;
        return controller.getPaddingTop();
    }

    @Override
    public final int childEnd(final View view) {
        final RecyclerView.LayoutParams childLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) delegate).getDecoratedBottom(view) + childLayoutParams.bottomMargin;
    }

    public ComponentHolder(Object delegate, Object delegate2) {
        this.delegate = delegate;
    }

    public ComponentHolder(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Builds the provider that get() uses from the given store and factory.
     */
    public ComponentHolder(ViewModelStore source, ViewModelProvider.Factory match) {
        this.delegate = new ViewModelProvider(source, match);
    }

    /**
     * Leaves delegate null until it is assigned, so every delegating method fails before then.
     */
    public ComponentHolder() {
    }

    // Rethrows any throwable (including checked ones) without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
