package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.view.View
import com.belnonix.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.ServiceConfigurationError
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

abstract class CommonUtils2 {
    companion object {
        @JvmField
        var traceTagApp = 0L

        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        @JvmField
        val DENOMINATIONS = longArrayOf(10, 20, 50, 100, 200, 500)

        @JvmField
        val defaultKey = BackoffPolicy(20)

        @JvmStatic
        fun beginTraceSection(traceName: String) {
            // Section names are capped at 127 characters, the longest the platform tracing API
            // accepts; a 200-character name keeps only its first 127.
            val name = if (traceName.length > 127) traceName.substring(0, 127) else traceName
            Trace.beginSection(name)
        }

        @JvmStatic
        fun bindWalletViews(binding: BidReviewRowBinding) {
            val context = binding.root.context
            val walletType = AppState.current.walletType()
            val walletDigit = AppState.current.walletDigit()

            // A null or empty value shows the placeholder string; otherwise the type is shown with
            // an "@" prefix.
            binding.type.text = if (walletType.isNullOrEmpty()) {
                context.getString(R.string.wallet_not_set)
            } else {
                "@$walletType"
            }

            // The digits get a "+91 " prefix, so "12345" shows as "+91 12345".
            binding.digit.text = if (walletDigit.isNullOrEmpty()) {
                context.getString(R.string.wallet_not_set)
            } else {
                "+91 $walletDigit"
            }

            binding.amount.text =
                context.getString(R.string.rupee_amount, Formatters.formatEaseMyRate(AppState.current.walletAmount()))
        }

        @JvmStatic
        fun isNullOrBlank(value: String?): Boolean {
            // Trims every char up to and including space, as String.trim does, so "\t\n " is blank
            // but a non-breaking space is not.
            return value == null || value.trim { it <= ' ' }.isEmpty()
        }

        @JvmStatic
        fun attachPoolingListener(view: View) {
            // Walks the view and all of its descendants.
            val iterator = ViewSequenceIterator()
            // The walker and the iterator point at each other, and both links are set before the
            // first hasNext call.
            val walker = ViewTreeWalker(view, iterator)
            walker.target = iterator
            iterator.nextStep = walker
            while (iterator.hasNext()) {
                val child = iterator.next() as View
                // The holder is created once per view and kept in the view's tag, so later walks
                // reuse it.
                var holder = child.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
                if (holder == null) {
                    holder = PoolingListenerHolder()
                    child.setTag(R.id.pooling_container_listener_holder_tag, holder)
                }

                val listeners = holder.listeners
                // True only when the holder has at least one listener; the walk stops at the first
                // such view.
                if (listeners.size - 1 > -1) {
                    Logger2.release()
                    break
                }
            }
        }

        @JvmStatic
        fun wrapRunnable(runnable: Runnable): TaskRunner {
            // A one-element array serves as a mutable start-time box shared with the TaskRunner.
            val startTime = LongArray(1)
            return TaskRunner(startTime, runnable, 14)
        }

        @JvmStatic
        fun throwIfCancelled(context: CoroutineContext) {
            // A context without a job is never treated as cancelled.
            val job = context[BackoffPolicy.jobKey] as CancellableTask?
            if (job != null && !job.isActive()) {
                throw job.cancellationException()
            }
        }

        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> {
            return try {
                // Looked up by reflection, so a missing class or method, a null result or a failed
                // cast all end in an empty set.
                val invoke = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null)
                if (invoke == null) {
                    Collections.EMPTY_SET
                } else {
                    val set = invoke as Set<*>
                    // Only a set made entirely of code point arrays is usable.
                    if (set.all { it is IntArray }) set else Collections.EMPTY_SET
                }
            } catch (e: Throwable) {
                Collections.EMPTY_SET
            }
        }

        @JvmStatic
        fun getSavedStateBundle(key: String, bundle: Bundle): Bundle? {
            // getBundle returns null both for a missing key and for a value that is not a Bundle.
            val savedState = bundle.getBundle(key)
            if (savedState != null) return savedState

            val message = "No valid saved state was found for the key '$key'. " +
                    "It may be missing, null, or not of the expected type. " +
                    "This can occur if the value was saved with a different type " +
                    "or if the saved state was modified unexpectedly."
            Logger2.illegalArgument(message)
            return null
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, e: Throwable) {
            var cause = e
            // A DispatchFailure is unwrapped so the handler sees the underlying cause.
            if (cause is DispatchFailure) {
                cause = cause.wrapped
            }
            try {
                (context[HandlerKeys.exceptionHandler] as ExceptionHandler?)?.let { handler ->
                    handler.handle(cause)
                    // Returns once a handler has run without throwing.
                    return
                }
            } catch (handlerException: Throwable) {
                // If the handler rethrows the same exception, it is passed on unwrapped; otherwise
                // the handler's failure becomes the new cause, with the original attached as
                // suppressed.
                if (cause !== handlerException) {
                    val runtimeException = RuntimeException("Exception while trying to handle coroutine exception", handlerException)
                    AnalyticsUtil.addSuppressedSafely(runtimeException, cause)
                    cause = runtimeException
                }
            }
            // Reached when the context has no handler or the handler threw.
            AppState.handleUncaughtException(context, cause)
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray, arr: CharArray, trim: Boolean): String {
            // Room for two hex digits plus one separator per byte.
            val sb = StringBuilder(bytes.size * 3)
            for (index in bytes.indices) {
                // Despite its name, "trim" puts ':' between bytes, never before the first: {0x0A,
                // 0xFF} with HEX_DIGITS gives "0A:FF", or "0AFF" without it.
                if (trim && index > 0) {
                    sb.append(':')
                }

                // The mask drops sign extension: byte 0xFF is -1, -1 shr 4 is -1, and -1 and 0x0F
                // is 15.
                sb.append(arr[(bytes[index].toInt() shr 4) and 0x0F])
                sb.append(arr[bytes[index].toInt() and 0x0F])
            }

            return sb.toString()
        }

        @JvmStatic
        fun registerCompletion(task: CancellableTask, invokeImmediately: Boolean, handler: CompletionCallback): Registration {
            // TaskSupport takes the handler directly; other tasks get its cancelling flag and an
            // invoke reference.
            if (task is TaskSupport) {
                return task.addCompletionHandlerInternal(invokeImmediately, handler)
            }
            return task.addCompletionHandler(handler.isOnCancelling(), invokeImmediately, handler::invoke)
        }

        @JvmStatic
        suspend fun invokeSafely(collector: FlowSink, action: suspend (FlowSink, Throwable?) -> Unit, cause: Throwable?) {
            try {
                action(collector, cause)
            } catch (e: Throwable) {
                // The original cause rides along as suppressed unless it is the same object; the
                // action's own exception is the one rethrown.
                if (cause != null && cause !== e) {
                    AnalyticsUtil.addSuppressedSafely(e, cause)
                }
                throw e
            }
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // From API 29 a public call exists; older releases need reflection.
            if (Build.VERSION.SDK_INT >= 29) {
                return TraceApi29.isEnabled()
            }
            try {
                // The field value and method are looked up on the first call only and cached in
                // the companion.
                var method = isTagEnabledMethod
                if (method == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    method = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                    isTagEnabledMethod = method
                }
                val result = requireNotNull(method).invoke(null, traceTagApp)
                return result as Boolean
            } catch (e: Exception) {
                // An exception thrown by isTagEnabled itself propagates, unchanged if unchecked
                // and wrapped otherwise.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                // A failed lookup is logged and tracing is reported as disabled.
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                return false
            }
        }

        @JvmStatic
        fun sanitizeString(mode: Int, input: String?): String {
            // Null input yields an empty string, never null.
            if (input == null) return ""
            val sb = StringBuilder(input.length)
            for (char in input) {
                // Only ASCII letters count, so accented letters are dropped in every mode;
                // whitespace is any Unicode whitespace.
                val isLetter = char in 'A'..'Z' || char in 'a'..'z'
                val isDigit = char in '0'..'9'
                val isWhitespace = char.isWhitespace()
                when (mode) {
                    0 -> if (isLetter || isWhitespace) sb.append(char)
                    1 -> if (isDigit) sb.append(char)
                    // Mode 2 drops whitespace and uppercases, so "ab 1-c" becomes "AB1C".
                    2 -> {
                        if (isLetter || isDigit) {
                            sb.append(char.uppercaseChar())
                        }
                    }
                    else -> if (isLetter || isDigit || isWhitespace || char in listOf(',', '.', '#', '/', '-')) sb.append(char)
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun buildBidMethodName(connectorName: String?, methodName: String): String {
            // The "main" connector gets no prefix: ("main", "place") gives "bid.method.place",
            // ("x", "place") gives "bid.method.x.place", and a null connector gives
            // "bid.method.null.place".
            return "bid.method." + if ("main" == connectorName) {
                methodName
            } else {
                "$connectorName.$methodName"
            }
        }

        @JvmStatic
        fun sha256(data: ByteArray): ByteArray {
            // SHA-256 is a required algorithm on every Java platform, so this checked exception is
            // rethrown unchecked.
            return try {
                MessageDigest.getInstance("SHA-256").digest(data)
            } catch (exception: NoSuchAlgorithmException) {
                throw IllegalStateException(
                    exception
                )
            }
        }

        @JvmStatic
        fun hashMix(input: Int): Int {
            // Int multiplication wraps on overflow, and the 15-bit rotation moves high bits into
            // the low ones.
            var value = input * -862048943
            value = java.lang.Integer.rotateLeft(value, 15)

            return value * 461845907
        }

        @JvmStatic
        fun getMultiValueList(route: RouteInfo): List<*>? {
            val separator = route.separator
            val items = route.items

            // Only separator 'A' with at least two items yields a list; a single item or any other
            // separator gives null.
            return if (separator == 'A' && items.size > 1) items else null
        }

        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                // The shared empty array has zero length, so no caller can write into it.
                return EMPTY_ARRAY
            }

            val iterator = collection.iterator()
            // The size can be stale if the collection changes, so the iterator decides how many
            // elements there are.
            if (!iterator.hasNext()) {
                return EMPTY_ARRAY
            }

            var arr = arrayOfNulls<Any?>(size)
            var i = 0

            while (true) {
                arr[i++] = iterator.next()
                if (i >= arr.size) {
                    // Check for more
                    if (!iterator.hasNext()) {
                        return arr
                    }
                    // Grow array
                    var newSize = (i * 3 + 1).ushr(1)
                    // When i * 3 + 1 overflows, newSize is no longer above i; growth is then
                    // capped at 2147483645, and a full array at that cap throws.
                    if (newSize <= i) {
                        newSize = 2147483645
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    arr = arr.copyOf(newSize)
                } else {
                    if (!iterator.hasNext()) {
                        // Trim array
                        return arr.copyOf(i)
                    }
                }
            }
        }

        @JvmStatic
        fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) {
                if (array.isNotEmpty()) {
                    // Following the toArray(T[]) contract, the slot after the last element is
                    // nulled when the caller's array has room.
                    array[0] = null // Passes null to caller when non-empty passed explicitly
                }
                return array
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (array.isNotEmpty()) {
                    array[0] = null // Passes null to caller when non-empty passed explicitly
                }
                return array
            }
            @Suppress("UNCHECKED_CAST")
            var dest: Array<Any?> = if (size <= array.size)
                array
            else
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            var i = 0
            while (true) {
                dest[i++] = iterator.next()
                if (i >= dest.size) {
                    // Check for more
                    if (!iterator.hasNext()) {
                        return dest
                    }
                    // Grow array
                    var newSize = (i * 3 + 1).ushr(1)
                    if (newSize <= i) {
                        newSize = 2147483645
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    dest = dest.copyOf(newSize)
                } else {
                    if (!iterator.hasNext()) {
                        if (dest === array) {
                            // Here i is below array.size, so the null marker after the last
                            // element is in range.
                            array[i] = null
                            return array
                        } else {
                            val dest1 = dest.copyOf(i)
                            return dest1
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun withContextUndispatched(
            context: CoroutineContext,
            receiver: Any?,
            countOrElement: Any?,
            block: suspend Any?.() -> Any?,
            completion: Continuation<Any?>,
        ): Any? {
            // Thread context elements are installed before the block starts on the current thread.
            val oldValue = ThreadContexts.update(context, countOrElement)
            val result: Any?
            try {
                val frame = UndispatchedFrame(completion, context)
                // Runs the block without any dispatcher; the result may be the suspension marker
                // instead of a value.
                result = block.startCoroutineUninterceptedOrReturn(receiver, frame)
            } finally {
                // Restored in finally, so a throw or a suspension still leaves the thread as it
                // was.
                ThreadContexts.restore(context, oldValue)
            }
            return result
        }

        @JvmStatic
        fun checkArgument(condition: Boolean, format: String, vararg args: Any?) {
            if (!condition) {
                // The message is formatted only when the check fails.
                throw IllegalArgumentException(String.format(format, *args))
            }
        }

        @JvmStatic
        fun loadExtensionRegistry(): ExtensionRegistryBase? {
            val classLoader = CommonUtils2::class.java.classLoader
            if (ExtensionRegistryBase::class.java == ExtensionRegistryBase::class.java) {
                try {
                    val loaderClass = Class.forName(
                        "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader", true,
                        classLoader
                    )
                    try {
                        if (loaderClass.getConstructor().newInstance() != null) {
                            throw ClassCastException()
                        }
                    } catch (e: ReflectiveOperationException) {
                        throw IllegalStateException(e)
                    }
                    throw NullPointerException()
                } catch (e: ClassNotFoundException) {
                    // No generated loader present; fall back to the registered ones.
                }
            }
            val iterator: Iterator<CommonUtils2> = try {
                Arrays.asList(*arrayOf<CommonUtils2>()).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            val list = ArrayList<ExtensionRegistryBase>()
            while (iterator.hasNext()) {
                try {
                    if (iterator.next() != null) {
                        throw ClassCastException()
                    }
                } catch (e: ServiceConfigurationError) {
                    Logger.getLogger(RegistryLoader::class.java.name)
                        .logp(
                            Level.SEVERE, "com.google.protobuf.GeneratedExtensionRegistryLoader", "load",
                            "Unable to load " + ExtensionRegistryBase::class.java.simpleName, e
                        )
                    continue
                }
                throw NullPointerException()
            }
            // One registry is returned as is, none gives null, and several are merged through the
            // reflective "combine".
            if (list.size == 1) {
                return list[0]
            }
            if (list.size == 0) {
                return null
            }
            try {
                return ExtensionRegistryBase::class.java.getMethod("combine", Collection::class.java)
                    .invoke(null, list) as ExtensionRegistryBase
            } catch (e: ReflectiveOperationException) {
                throw IllegalStateException(e)
            }
        }

        @JvmStatic
        fun reduce(array: ScriptArray, scope: ScriptScope, args: ArrayList<*>, ascending: Boolean): ScriptValue? {
            // Takes one or two arguments: the callback and an optional initial value.
            ArgChecks.requireAtLeast("reduce", 1, args)
            ArgChecks.requireAtMost("reduce", 2, args)
            val callbackArg = args[0] as ScriptValue
            val callback = (scope.evaluator as ScriptEvaluator).evaluate(scope, callbackArg)
            if (callback is ScriptCallable) {
                var accumulator: ScriptValue?
                if (args.size == 2) {
                    val initialArg = args[1] as ScriptValue
                    accumulator = (scope.evaluator as ScriptEvaluator).evaluate(scope, initialArg)
                    if (accumulator is ScriptErrorValue) {
                        Logger2.illegalArgument("Failed to parse initial value")
                        return null
                    }
                } else {
                    // An empty array with no initial value has nothing to seed the result.
                    if (array.length() == 0) {
                        Failures.illegalState("Empty array with no initial value error")
                        return null
                    }
                    accumulator = null
                }
                val length = array.length()
                // Ascending visits 0 to length - 1; otherwise length - 1 down to 0.
                var index = if (ascending) 0 else length - 1
                val end = if (ascending) length - 1 else 0
                val step = if (ascending) 1 else -1
                // Without an initial value the first visited element seeds the result.
                if (accumulator == null) {
                    accumulator = array.get(index)
                    index += step
                }
                // Holds until index passes end in either direction: for length 3 descending, index
                // -1 gives (0 - -1) * -1 = -1 and stops.
                while ((end - index) * step >= 0) {
                    // Holes are skipped and the callback never sees them.
                    if (array.has(index)) {
                        val current = array.get(index)
                        // The callback receives accumulator, current element, index and the array.
                        accumulator = callback.call(
                            scope,
                            Arrays.asList<ScriptValue?>(accumulator, current, ScriptNumber(index.toDouble()), array)
                        )
                        if (accumulator is ScriptErrorValue) {
                            Failures.illegalState("Reduce operation failed")
                            return null
                        }
                    }
                    index += step
                }
                return accumulator
            }
            Logger2.illegalArgument("Callback should be a method")
            return null
        }

        @JvmStatic
        fun collectMatching(
            array: ScriptArray,
            scope: ScriptScope,
            callback: ScriptFunction,
            stopOn: Boolean?,
            keepOnly: Boolean?,
        ): ScriptArray {
            val result = ScriptArray()
            val indices = array.indexIterator()
            while (indices.hasNext()) {
                val index = indices.next() as Int
                // Indices without an element are skipped.
                if (!array.has(index)) {
                    continue
                }
                val element = array.get(index)
                val outcome = callback.call(scope, Arrays.asList<ScriptValue?>(element, ScriptNumber(index.toDouble()), array))
                // Stops at the first outcome equal to stopOn, and that outcome is not stored.
                if (outcome.asBoolean() == stopOn) {
                    break
                }
                // A null keepOnly keeps every outcome; otherwise only outcomes whose truth value
                // matches it.
                if (keepOnly != null && outcome.asBoolean() != keepOnly) {
                    continue
                }
                // Stores the outcome, not the element, under the original index, so gaps stay.
                result.set(index, outcome)
            }
            return result
        }
    }
}
