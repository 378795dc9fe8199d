/*
 * Collects static helpers for an Android app: parent-activity lookup, key-event dispatch for older
 * platform levels, coroutine resumption and exception delivery, text and mobile-number checks, and
 * readers that turn cached remote config entries into UserDetails, UserStatus and AppDetails.
 * Subclasses supply the abstract byte/String conversion, while the open compare-and-set methods
 * guard a PendingFuture's listeners, value and waiters by synchronizing on the future itself.
 * resumeDispatch, updateThreadContext and disposeResumeState work as a pair around an inline
 * resume, with NO_THREAD_ELEMENTS_TOKEN marking that nothing was installed. dispatchKeyEventCompat
 * caches reflective lookups in companion fields, and the menuKeyEventChecked and
 * onKeyListenerChecked flags make each lookup run at most once.
 */
package unnamed

import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.concurrent.Executor
import java.util.logging.Level
import kotlin.coroutines.coroutineContext
import org.json.JSONObject

/**
 * Abstract base. Instances provide the byte/String conversion and the future-state helpers, while
 * the companion holds static utilities that need no instance.
 */
abstract class AppUtils {
    /**
     * Abstract. Each subclass supplies the conversion from buffer bytes to a String and may signal
     * bad input with InvalidDataException.
     */
    @Throws(InvalidDataException::class)
    abstract fun decodeBytes(buffer: ByteArray, start: Int, len: Int): String
    /**
     * Abstract counterpart that writes input into output between startIndex and endIndex. The
     * subclass defines what the returned Int means.
     */
    abstract fun encodeInto(input: String, output: ByteArray, startIndex: Int, endIndex: Int): Int

    // Lock-based compare-and-set helpers for a pending future's state.
    open fun putNext(waiter: WaitNode, next: WaitNode?) {
        // Plain field write with no lock. The node is only linked in later through casWaiters,
        // which does take the lock.
        waiter.next = next
    }

    open fun putThread(waiter: WaitNode, thread: Thread?) {
        waiter.thread = thread
    }

    /**
     * Compares by identity (!==), not equals, so update is stored only if the field still holds
     * the exact expected object. The check and the write happen under the same monitor, so another
     * caller locking the same future cannot interleave.
     */
    open fun casListeners(future: PendingFuture, expect: ListenerNode?, update: ListenerNode?): Boolean {
        synchronized(future) {
            if (future.listeners !== expect) {
                return false
            }
            future.listeners = update
        }
        return true
    }

    /**
     * Same identity-based compare-and-set as casListeners, applied to the future's value. For
     * example, with expect = null it succeeds only while no value has been set.
     */
    open fun casValue(future: PendingFuture, expect: Any?, update: Any?): Boolean {
        synchronized(future) {
            if (future.value !== expect) {
                return false
            }
            future.value = update
        }
        return true
    }

    open fun casWaiters(future: PendingFuture, expect: WaitNode?, update: WaitNode?): Boolean {
        synchronized(future) {
            if (future.waiters !== expect) {
                return false
            }
            future.waiters = update
        }
        return true
    }

    /**
     * Takes the whole listener list and leaves the tombstone in its place, so later casListeners
     * calls that expect the old list fail. If the tombstone is already there, it is returned
     * unchanged, which lets a caller tell that the list was already taken.
     */
    open fun swapListeners(future: PendingFuture): ListenerNode? {
        val tombstone = ListenerNode.TOMBSTONE
        val old: ListenerNode?
        synchronized(future) {
            old = future.listeners
            // Writes the tombstone only once; a second call sees it and returns it rather than a
            // list.
            if (old !== tombstone) {
                future.listeners = tombstone
            }
        }
        return old
    }

    /**
     * Same take-and-tombstone step as swapListeners, but for the waiter list.
     */
    open fun swapWaiters(future: PendingFuture): WaitNode? {
        val tombstone = WaitNode.TOMBSTONE
        val old: WaitNode?
        synchronized(future) {
            old = future.waiters
            if (old !== tombstone) {
                future.waiters = tombstone
            }
        }
        return old
    }

    companion object {
        @JvmStatic
        fun getErrorMessage(titleId: String?, t: Throwable?): String? {
            return if (t is SilentException) {
                titleId
            } else {
                AppConfig.describeError(t)
            }
        }
        @JvmStatic
        fun getParentActivityIntent(m: BaseActivity): Intent? {
            // The platform's own parent intent wins. The manifest lookup below runs only when it
            // is null.
            val intent = m.parentActivityIntent
            if (intent != null) {
                return intent
            }
            try {
                val str: String? = getParentActivityName(m, m.componentName)
                if (str == null) {
                    return null
                }
                // ComponentName(m, str) takes the package from the activity's context, so str must
                // be a full class name, which getParentActivityName makes sure of by expanding a
                // leading dot.
                val componentName = ComponentName(m, str)
                try {
                    // If the parent declares no parent of its own, it is treated as the root and
                    // gets a main-activity intent; otherwise it gets a plain explicit intent for
                    // that component.
                    return if (getParentActivityName(m, componentName) == null) {
                        Intent.makeMainActivity(componentName)
                    } else {
                        Intent().setComponent(componentName)
                    }
                }
                catch (e: PackageManager.NameNotFoundException) {
                    Log.e(
                        "NavUtils",
                        "getParentActivityIntent: bad parentActivityName '$str' in manifest"
                    )
                    return null
                }
            } catch (notFound: PackageManager.NameNotFoundException) {
                ErrorReporter.report(notFound)
                return null
            }
        }
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityIntentFor(m: BaseActivity, activityComponentName: ComponentName): Intent? {
            val parentActivityName =
                getParentActivityName(m, activityComponentName) ?: return null
            val parentActivityComponentName =
                ComponentName(activityComponentName.packageName, parentActivityName)
            if (getParentActivityName(m, parentActivityComponentName) == null) {
                return Intent.makeMainActivity(parentActivityComponentName)
            }
            return Intent().setComponent(parentActivityComponentName)
        }
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityName(context: Context, componentName: ComponentName): String? {
            // Flags passed to getActivityInfo differ by SDK level, with 29 as the cut-off.
            val activityInfo: ActivityInfo =
                context.packageManager.getActivityInfo(
                    componentName,
                    if (Build.VERSION.SDK_INT >= 29) 269222528 else 787072
                )
            // The platform attribute is checked first; the support-library meta-data key is read
            // only when it is absent.
            val parentActivityName = activityInfo.parentActivityName
            if (parentActivityName != null) {
                return parentActivityName
            }
            val bundle: BaseBundle = activityInfo.metaData ?: return null
            val string = bundle.getString("android.support.PARENT_ACTIVITY") ?: return null
            // A name starting with '.' is relative to the package. For example, ".ui.Home" becomes
            // context.packageName + ".ui.Home", while a full name is returned as-is.
            return if (string[0] == '.') {
                val stringBuilder = StringBuilder()
                stringBuilder.append(context.packageName)
                stringBuilder.append(string)
                stringBuilder.toString()
            } else {
                string
            }
        }
        @JvmStatic
        fun handleCoroutineException(context: ExecutionContext, e: Throwable) {
            @Suppress("UNCHECKED_CAST")
            for (handler in ExceptionHandlerRegistry.handlers as List<CoroutineErrorHandler>) {
                try {
                    handler.handleException(e)
                } catch (handlerError: Throwable) {
                    var rtException: Throwable = e
                    // When the handler rethrew e itself, e is delivered directly. Otherwise the
                    // handler's failure is wrapped, with e attached as suppressed so neither is
                    // lost.
                    if (e !== handlerError) {
                        rtException = RuntimeException("Exception while trying to handle coroutine exception", handlerError)
                        ExceptionAggregator.addSuppressed(rtException, e)
                    }
                    val currentThread = Thread.currentThread()
                    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, rtException)
                }
            }
            // Attaches the coroutine context as a suppressed marker for diagnostics. Any failure
            // to attach it is ignored, so the final delivery below always happens.
            try {
                ExceptionAggregator.addSuppressed(e, CoroutineWrapperException(context))
            } catch (ignored: Throwable) {

            }
            // After all handlers have run, the original exception always reaches the current
            // thread's uncaught exception handler as well.
            val currentThread2 = Thread.currentThread()
            currentThread2.uncaughtExceptionHandler.uncaughtException(currentThread2, e)
        }
        @JvmStatic
        fun getPannaAbbreviation(pannaType: String?): String? {
            // Exact, case-sensitive matches only. Null and any other text give null.
            return if ("single_panna" == pannaType) "SP"
            else if ("double_panna" == pannaType) "DP"
            else if ("triple_panna" == pannaType) "TP" else null
        }
        /**
         * Sentinel objects compared by identity elsewhere. The second constructor argument is
         * passed through unchanged.
         */
        @JvmField val UNDEFINED_TOKEN = SentinelToken("UNDEFINED", 2)
        @JvmField val REUSABLE_CLAIMED_TOKEN = SentinelToken("REUSABLE_CLAIMED", 2)
        @JvmStatic
        fun resumeDispatch(cont: Resumable, value: Any?) {
            if (cont is MessageBuilder) {
                val dispatcher = cont.dispatcher
                val dispatchCont = cont.continuation
                // A failed result is wrapped in NumberFormatRunnable for the stored pendingState.
                // The inline path below still passes the original value to resumeWith.
                val exception = Outcome.exceptionOrNull(value)
                val effectiveValue: Any? = exception?.let { NumberFormatRunnable(it, false) } ?: value
                val context = dispatchCont.getContext()
                val needsDispatch: Boolean
                try {
                    // Any throwable from isDispatchNeeded is rethrown as DispatchFailure, carrying
                    // the dispatcher and context.
                    needsDispatch = dispatcher.isDispatchNeeded(context)
                } catch (e: Throwable) {
                    throw DispatchFailure(e, dispatcher, context)
                }
                if (needsDispatch) {
                    // Dispatcher requires execution on different thread
                    cont.pendingState = effectiveValue
                    // pendingState and resumeMode are set on cont before it is handed to the
                    // dispatcher as the Runnable, so they are already in place when it runs.
                    cont.resumeMode = 1
                    dispatchSafely(dispatcher, dispatchCont.getContext(), cont)
                } else {
                    val eventLoop = LoopProvider.current()
                    // Once the loop's use count reaches 2^32 (4294967296), cont is queued on the
                    // loop's TaskQueue rather than run inline. The queue is created lazily on
                    // first use.
                    if (eventLoop.useCount >= 4294967296L) {
                        cont.pendingState = effectiveValue
                        cont.resumeMode = 1
                        if (eventLoop.queue == null)
                            eventLoop.queue = TaskQueue()
                        eventLoop.queue!!.addLast(cont)
                    } else {
                        // Paired with decrementUseCount in the finally below, so the count is
                        // restored even when resuming throws.
                        eventLoop.incrementUseCount(true)
                        try {
                            val job = dispatchCont.getContext().get(ContextKeys.JOB) as WorkHandle?
                            if (job != null && !job.isActive()) {
                                val cancellation = job.getCancellationException()
                                cont.resumeWith(ResultFactory.createFailure(cancellation))
                            } else {
                                val state = cont.countOrElement
                                val newState = dispatchCont.getContext()
                                // Installs the thread context for this resume. The returned state
                                // is handed back to disposeResumeState in the finally once the
                                // resume finishes.
                                val result = updateThreadContext(newState, state)
                                val uCont = if (result !== NO_THREAD_ELEMENTS_TOKEN) {
                                    ResponseReader.prepareUndispatched(dispatchCont, newState, result)
                                } else {
                                    null
                                }
                                try {
                                    dispatchCont.resumeWith(value)
                                } finally {
                                    // Cleanup runs when no undispatched continuation was prepared,
                                    // or when that continuation's clearThreadContext returns true.
                                    if (uCont == null || uCont.clearThreadContext()) {
                                        disposeResumeState(newState, result)
                                    }
                                }
                            }
                            // Drains whatever the resume queued on the same loop before the use
                            // count is released.
                            while (eventLoop.processNextEvent()) {}
                        } catch (e: Throwable) {
                            // Any throwable from the resume or the draining goes to
                            // cont.handleFatalException instead of propagating.
                            cont.handleFatalException(e)
                        } finally {
                            eventLoop.decrementUseCount(true)
                        }
                    }
                }
            } else {
                cont.resumeWith(value)
            }
        }
        @JvmStatic
        fun dispatchSafely(dispatcher: TaskDispatcher, dispatchCont: ExecutionContext, runnable: Runnable) {
            try {
                dispatcher.dispatch(dispatchCont, runnable)
            } catch (e: Throwable) {
                throw DispatchFailure(e, dispatcher, dispatchCont)
            }
        }
        @JvmStatic
        fun logAsync(level: Level, executor: Executor, tag: Exception?, msg: String?, vararg args: Any?) {
            // The record is built on the caller's thread. Only the ServiceTask, carrying the
            // current ServiceLocator key and a fresh ValueHolder, runs on the executor.
            val logEntry = Record(level, tag, msg, args, 10, false)
            val mode = LogSettings.mode
            val context: ServiceKey = ServiceLocator.current()
            val deferred = ValueHolder()
            executor.execute(ServiceTask(deferred, context, logEntry, 13))
        }
        @JvmStatic
        fun getEmojiConsistencySet(): Set<*> {
            return try {
                val javaClass: Class<*> = Class.forName("android.text.EmojiConsistency")
                val invoke: Any? =
                    javaClass.getMethod("getEmojiConsistencySet", *arrayOfNulls<Class<*>>(0))
                        .invoke(null, *arrayOfNulls<Any>(0))
                if (invoke == null) {
                    Collections.EMPTY_SET
                } else {
                    val set = invoke as Set<*>
                    // The result is accepted only if every element is an IntArray. A single
                    // element of any other type makes the whole result an empty set.
                    for (element in set) {
                        if (element !is IntArray) {
                            return Collections.EMPTY_SET
                        }
                    }
                    set
                }
            } catch (ignored: Throwable) {
                Collections.EMPTY_SET
            }
        }
        @JvmStatic
        fun bothNonEmpty(s1: String?, s2: String?): Boolean {
            return hasText(s1) && isNonEmpty(s2)
        }
        @JvmStatic
        fun hasText(s: String?): Boolean {
            // The trim removes every char at or below a space, control characters included, so
            // "\t\n" counts as having no text.
            return s != null && !s.trim { it <= ' ' }.isEmpty()
        }
        @JvmStatic
        fun isNonEmpty(s: String?): Boolean {
            return s != null && !s.isEmpty()
        }
        @JvmField val NULL_TOKEN = SentinelToken("NULL", 2)
        @JvmStatic
        fun newHashSetWithExpectedSize(size: Int): HashSet<*> {
            var capacity: Int
            if (size >= 3) {
                // At 2^30 or more, the division could exceed Int range, so the capacity is capped
                // at Int.MAX_VALUE.
                capacity = if (size < 1073741824) {
                    (((size.toFloat() / 0.75f) + 1.0f).toInt())
                } else {
                    Int.MAX_VALUE
                }
            } else {
                // Sizes below 3 are first passed to checkNonNegative and then get size + 1, so 0
                // gives 1 and 2 gives 3.
                ExceptionAggregator.checkNonNegative(size,
                    "expectedSize"
                )
                capacity = size + 1
            }
            return HashSet<Any>(capacity)
        }
        @JvmStatic
        fun getUserDetails(): UserDetails {
            // If the cached entry yields no config, an empty RemoteConfig stands in. Every field
            // then falls back to an empty string, so the method always returns UserDetails.
            val getUserDetails = AppConfig.cache()
                .entry("iamprekey_get_user_details_methodnames001", AppConfig.appRef.get()).toConfig()
                ?: RemoteConfig(null)
            // Eleven strings in fixed positional order matching the UserDetails constructor; a
            // missing key becomes "".
            return UserDetails(
                getUserDetails.getString("iamprekey_username_iampostkey") ?: "",
                getUserDetails.getString("iamprekey_mobile_iampostkey") ?: "",
                getUserDetails.getString("iamprekey_email_iampostkey") ?: "",
                getUserDetails.getString("iamprekey_bank_name_iampostkey") ?: "",
                getUserDetails.getString("iamprekey_account_holder_name_iampostkey") ?: "",
                getUserDetails.getString("iamprekey_ifsc_code_iampostkey") ?: "",
                getUserDetails.getString("iamprekey_branch_address_iampostkey") ?: "",
                getUserDetails.getString("iamprekey_bank_account_no_iampostkey") ?: "",
                getUserDetails.getString("iamprekey_paytm_mobile_no_iampostkey") ?: "",
                getUserDetails.getString("iamprekey_phonepe_mobile_no_iampostkey") ?: "",
                getUserDetails.getString("iamprekey_gpay_mobile_no_iampostkey") ?: ""
            )
        }
        /**
         * Keys passed to ExecutionContext.fold by getThreadContextValue and disposeResumeState.
         */
        @JvmField val THREAD_CONTEXT_KEY = ContextKey(6)
        @JvmField val EXCEPTION_KEY = ContextKey(7)
        @JvmStatic
        fun computeSetHash(set: Set<*>): Int {
            val iterator = set.iterator()
            var hash = 0
            while (iterator.hasNext()) {
                val element: Any? = iterator.next()
                hash += element?.hashCode() ?: 0
            }
            return hash
        }
        /**
         * Cached by dispatchKeyEventCompat. Null either before the first lookup or after a failed
         * one; onKeyListenerChecked tells the two apart.
         */
        @JvmField var mOnKeyListenerField: Field? = null
        /**
         * Cached by dispatchKeyEventCompat. Null either before the first lookup or after a failed
         * one; menuKeyEventChecked tells the two apart.
         */
        @JvmField var onMenuKeyEventMethod: Method? = null
        @JvmStatic
        fun normalizeMobileNumber(mobile: String?): String? {
            if (mobile == null) {
                return ""
            }
            val trimmed = mobile.trim { it <= ' ' }
            return if (isDigitsOfLength(10, trimmed)) TextUtil.concat("+91 ", trimmed) else trimmed
        }
        @JvmStatic
        fun buildOpenCloseLabel(singleDigitBids: List<*>?, isSinglePanna: Boolean): String {
            // Only single-panna bids are split into open and close counts; any other kind is
            // labelled "Total".
            if (!isSinglePanna) return "Total"
            val counts = ResponseReader.countOpenClose(singleDigitBids)
            return when {
                // Both counts positive gives, for example, "2 Open + 3 Close". A close count alone
                // gives "3 Close". Otherwise the open count is shown, even when it is 0, as "0
                // Open".
                counts.openCount > 0 && counts.closeCount > 0 -> "${counts.openCount} Open + ${counts.closeCount} Close"
                counts.closeCount > 0 -> "${counts.closeCount} Close"
                else -> "${counts.openCount} Open"
            }
        }

        @JvmStatic
        fun escapeBytes(value: ByteData): String {
            // Writes C-style escapes. Named escapes are used for quotes, backslash and the common
            // control bytes; other printable ASCII is copied as-is; every remaining byte becomes a
            // three-digit octal escape.
            val builder = StringBuilder(value.size())
            for (i in 0 until value.size()) {
                when (val byte = value.byteAt(i)) {
                    '\\'.code.toByte() -> builder.append("\\\\")
                    '\''.code.toByte() -> builder.append("\\'")
                    '"'.code.toByte() -> builder.append("\\\"")
                    '\u0007'.code.toByte() -> builder.append("\\a")
                    '\b'.code.toByte() -> builder.append("\\b")
                    '\u000c'.code.toByte() -> builder.append("\\f")
                    '\n'.code.toByte() -> builder.append("\\n")
                    '\r'.code.toByte() -> builder.append("\\r")
                    '\t'.code.toByte() -> builder.append("\\t")
                    0xb.toByte() -> builder.append("\\v")
                    else -> {
                        // Bytes are signed, so every byte above 0x7F is negative here and falls
                        // through to the octal branch.
                        if (byte >= 0x20 && byte <= 0x7e) {
                            builder.append(byte.toInt().toChar())
                        } else {
                            builder.append('\\')
                            // The three digits are the top 2, middle 3 and low 3 bits. For
                            // example, 0x01 gives "\001" and 0xFF (-1) gives "\377".
                            builder.append(('0'.code + (byte.toInt().ushr(6) and 0x3)).toChar())
                            builder.append(('0'.code + (byte.toInt().ushr(3) and 0x7)).toChar())
                            builder.append(('0'.code + (byte.toInt() and 0x7)).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }
        @JvmStatic
        fun disposeResumeState(context: ExecutionContext, oldState: Any?) {
            // Accepts the value updateThreadContext returned. The token means nothing was
            // installed; a CancelClickListener holds per-element arrays; anything else stands for
            // a single element.
            if (oldState !== NO_THREAD_ELEMENTS_TOKEN) {
                // Restoring these elements does nothing; only their types are checked.
                if (oldState !is CancelClickListener) {
                    context.fold(null, EXCEPTION_KEY)!! as ContextThreadElement
                    oldState as NoValue?
                    return
                }
                val threadState = oldState
                val map = threadState.elements
                // Walks the elements from last to first, casting each stored value.
                for (i in map.size - 1 downTo 0) {
                    map[i]!!
                    threadState.values[i] as NoValue?
                }
            }
        }
        @JvmStatic
        fun dispatchKeyEventCompat(
            component:
            ViewCompatCache?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            // Without a component there is nothing to dispatch to, so the event is reported as
            // unhandled.
            if (null == component) {
                return false
            }
            // From SDK 28 on, the component's own superDispatchKeyEvent is used directly, and the
            // reflective paths below are skipped.
            if (Build.VERSION.SDK_INT >= 28) {
                return component.superDispatchKeyEvent(event)
            }
            if (callback is Activity) {
                val activity = callback as Activity
                // Mirrors the activity's own dispatch: it reports user interaction first, then
                // offers the event to the action bar, the window, the decor view's pre-hierarchy
                // hook, and finally KeyEvent.dispatch.
                activity.onUserInteraction()
                val window = activity.window
                if (window.hasFeature(8)) {
                    val actionBar: ActionBar? = activity.actionBar
                    if (event.keyCode == 82 && actionBar != null) {
                        // The method lookup is tried only once. If it fails, onMenuKeyEventMethod
                        // stays null and this step is skipped on every later event.
                        if (!menuKeyEventChecked) {
                            try {
                                onMenuKeyEventMethod = actionBar.javaClass
                                    .getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (ignored: NoSuchMethodException) {
                            }
                            menuKeyEventChecked = true
                        }
                        if (onMenuKeyEventMethod != null) {
                            try {
                                val result =
                                    onMenuKeyEventMethod!!.invoke(actionBar, event) as Boolean?
                                if (result == true) {
                                    return true
                                }
                            } catch (ignored: IllegalAccessException) {
                            } catch (ignored: InvocationTargetException) {
                            }
                        }
                    }
                }
                if (window.superDispatchKeyEvent(event)) {
                    return true
                }
                val decor = window.decorView
                if (KeyEventCompat.dispatchBeforeHierarchy(
                        decor,
                        event
                    )
                ) {
                    return true
                }
                return event.dispatch(
                    activity,
                    decor?.keyDispatcherState,
                    activity
                )
            }
            if (callback is Dialog) {
                val dialog: Dialog =
                callback
                // The private mOnKeyListener field is looked up once and made accessible. If the
                // field does not exist, the dialog's listener step is skipped.
                if (!onKeyListenerChecked) {
                    try {
                        mOnKeyListenerField = Dialog::class.java.getDeclaredField(
                            "mOnKeyListener"
                        )
                        mOnKeyListenerField!!.isAccessible = true
                    } catch (ignored: NoSuchFieldException) {
                    }
                    onKeyListenerChecked = true
                }
                val onKeyListener: DialogInterface.OnKeyListener? = if (mOnKeyListenerField == null) null else try {
                    mOnKeyListenerField!!.get(dialog) as DialogInterface.OnKeyListener?
                } catch (ignored: IllegalAccessException) {
                    null
                }
                // The dialog's own key listener is offered the event before the window, in the
                // same order as in the activity path.
                if (onKeyListener != null && onKeyListener.onKey(
                        dialog,
                        event.keyCode,
                        event
                    )
                ) {
                    return true
                }
                // The dialog's window is required to be non-null at this point.
                val window = dialog.window!!
                if (window.superDispatchKeyEvent(event)) {
                    return true
                }
                val decor = window.decorView
                if (KeyEventCompat.dispatchBeforeHierarchy(
                        decor,
                        event
                    )
                ) {
                    return true
                }
                return event.dispatch(
                    dialog,
                    decor?.keyDispatcherState,
                    dialog
                )
            }
            // For any other callback, the view gets the pre-hierarchy hook first, and then the
            // component's superDispatchKeyEvent.
            if (view != null && KeyEventCompat.dispatchBeforeHierarchy(
                    view,
                    event
                )
            ) {
                return true
            }
            if (component.superDispatchKeyEvent(event)) {
                return true
            }
            return false
        }
        /**
         * Set once the action bar's onMenuKeyEvent lookup has been tried, whether or not it
         * succeeded.
         */
        @JvmField var menuKeyEventChecked = false
        @JvmStatic
        fun singletonPairList(key: String?, `val`: String?): ArrayList<BidItem> {
            // Capacity is set to the exact count, so building the list allocates no spare slots.
            val pairs = ArrayList<BidItem>(1)
            pairs.add(BidItem(key, `val`))
            return pairs
        }
        @JvmStatic
        fun pairList(firstKey: String?, firstVal: String?, secondKey: String?, secondVal: String?): ArrayList<BidItem> {
            val pairs = ArrayList<BidItem>(2)
            pairs.add(BidItem(firstKey, firstVal))
            pairs.add(BidItem(secondKey, secondVal))
            return pairs
        }
        /** Collects [flow] until the collector stops it and returns the value it kept. */
        @JvmStatic
        suspend fun firstValue(flow: ValueFlow): Any? {
            // The collector gets the holder and can store a value in it before ending the flow
            // with AbortFlowSignal.
            val holder = ValueHolder()
            val collector = FirstValueCollector(holder, 2)
            try {
                flow.collect(collector)
            } catch (signal: AbortFlowSignal) {
                // Only the signal thrown by this collector is swallowed. A signal from a nested
                // collector is rethrown so that collector's owner can handle it.
                if (signal.owner !== collector) {
                    throw signal
                }
                // Even after this collector's own stop, the coroutine must still be active before
                // the kept value is returned.
                ActiveCheck.ensureActive(coroutineContext)
            }
            // Null if the flow finished without the collector storing anything.
            return holder.value
        }
        @JvmStatic
        fun isDigitsOfLength(length: Int, value: String?): Boolean {
            // Null or a wrong length fails at once. With length 0, an empty string passes because
            // the loop never runs.
            if (value == null || value.length != length) {
                return false
            }
            for (i in 0 until value.length) {
                // Only ASCII '0' to '9' count; spaces, '+' and other Unicode digits fail.
                if (value[i] !in '0'..'9') {
                    return false
                }
            }
            return true
        }
        @JvmField val INTEGER_KEY = ContextKey(8)

        @JvmStatic
        fun validateMobileNumber(mobile: String?): String? {
            return when {
                mobile.isNullOrEmpty() -> "Enter your mobile number"
                isDigitsOfLength(10, mobile) -> null
                else -> "Enter a 10-digit mobile number"
            }
        }
        @JvmStatic
        fun getUserStatus(): UserStatus {
            // The same empty-RemoteConfig fallback as getUserDetails, but under a different cache
            // key.
            val getUserDetails = AppConfig.cache()
                .entry("iamprekey_user_status_methodnames001", AppConfig.appRef.get()).toConfig()
                ?: RemoteConfig(null)
            val ipa: Double = getUserDetails.getDouble("iamprekey_payment_option_active_iampostkey")
            val point: Double = getUserDetails.getDouble("iamprekey_available_points_iampostkey")
            val minBid: Double = getUserDetails.getDouble("iamprekey_minimum_bid_amount_iampostkey")
            val maxBid: Double = getUserDetails.getDouble("iamprekey_maximum_bid_amount_iampostkey")
            val minDeposit: Double = getUserDetails.getDouble("iamprekey_minimum_deposit_iampostkey")
            val maxDeposit: Double = getUserDetails.getDouble("iamprekey_maximum_deposit_iampostkey")
            val minWith: Double = getUserDetails.getDouble("iamprekey_minimum_withdraw_iampostkey")
            val maxWith: Double = getUserDetails.getDouble("iamprekey_maximum_withdraw_iampostkey")
            // Only the payment-option flag is checked for NaN, which maps to -1. Other values are
            // truncated, so 1.9 becomes 1.
            val ipa2 = if (ipa.isNaN()) -1 else ipa.toInt()
            val un: String = getUserDetails.getString("iamprekey_upi_name_iampostkey") ?: ""
            val ui = getUserDetails.getString("iamprekey_upi_payment_id_iampostkey") ?: ""
            val um = getUserDetails.getString("iamprekey_upi_merchant_code_iampostkey") ?: ""
            val uo = getUserDetails.getString("iamprekey_upi_message_iampostkey") ?: ""
            // Positional order matters: the points and limits come first, the payment flag is
            // eighth, then the four UPI strings.
            return UserStatus(
                point, minBid, maxBid, minDeposit, maxDeposit, minWith, maxWith, ipa2, un, ui, um, uo
            )
        }
        @JvmStatic
        fun getAppDetails(): AppDetails {
            val config = AppConfig.cache()
                .entry("iamprekey_app_details_methodnames001", AppConfig.appRef.get()).toConfig()
            // Contact data sits in a nested JSON object. A missing config or a missing nested
            // object both give AppDetails with two empty strings.
            val jsonObj: JSONObject? = config?.json?.optJSONObject("iamprekey_contact_details_iampostkey")
            val res = if (jsonObj == null) null else RemoteConfig(jsonObj)
            return if (res == null) {
                AppDetails(
                    "", "")
            } else {
                AppDetails(
                    res.getString("iamprekey_whatsapp_no_iampostkey") ?: "",
                    res.getString("iamprekey_mobile_no_1_iampostkey") ?: ""
                )
            }
        }
        @JvmField val NO_THREAD_ELEMENTS_TOKEN: SentinelToken = SentinelToken("NO_THREAD_ELEMENTS", 2)
        @JvmStatic
        fun updateThreadContext(context: ExecutionContext, oldState: Any?): Any? {
            var oldState: Any? = oldState
            if (oldState == null) {
                // A null oldState means the count is worked out here by folding the context.
                oldState = getThreadContextValue(context)
            }
            if (oldState == 0) {
                return NO_THREAD_ELEMENTS_TOKEN
            }
            if (oldState !is Int) {
                // A single element keeps no per-thread state to hand back.
                oldState as ContextThreadElement
                return NoValue.INSTANCE
            }
            val n = oldState.toInt()
            return context.fold(CancelClickListener(n, context), INTEGER_KEY)
        }
        @JvmStatic
        fun mergeMaps(left: Any?, right: Any?): FieldMap {
            val leftMap = left as FieldMap
            val res = right as FieldMap
            if (res.isEmpty()) return leftMap
            // An immutable left map is copied before putAll, so the caller's map is not modified.
            // A mutable left map is updated in place and returned.
            val m = if (leftMap.isMutable) leftMap else leftMap.mutableCopy()
            m.checkMutable()
            if (!res.isEmpty()) {
                m.putAll(res)
            }
            return m
        }
        @JvmStatic
        fun getThreadContextValue(context: ExecutionContext): Any {
            // Folds the context from 0 with THREAD_CONTEXT_KEY. updateThreadContext treats a 0
            // result as no thread elements.
            return context.fold(0, THREAD_CONTEXT_KEY)!!
        }
        /**
         * Set once the Dialog mOnKeyListener field lookup has been tried, whether or not it
         * succeeded.
         */
        @JvmField var onKeyListenerChecked: Boolean = false
    }
}
