/*
 * Collects stateless helpers in the companion object, exposed to Java as statics: trace-section
 * control, binding the wallet row of a bid review, string cleaning and formatting, hashing, and
 * collection-to-array conversion. The only mutable shared state is the reflective isTagEnabled
 * lookup. isTraceEnabled fills traceTagApp and isTagEnabledMethod on first use below API 29.
 * toObjectArray and toTypedArray use the same fill, grow and trim loop, and both treat the
 * collection's size as a hint rather than a guarantee.
 */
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

abstract class CommonUtils2 : PushedScreenFragment() {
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
            // Trace.beginSection rejects names longer than 127 characters, so a 200-character name
            // is cut to its first 127 rather than throwing.
            val name = if (traceName.length > 127) traceName.substring(0, 127) else traceName
            Trace.beginSection(name)
        }

        @JvmStatic
        fun bindWalletViews(binding: BidReviewRowBinding) {
            val context = binding.rootView.context
            val walletType = AppState.current.walletType()
            val walletDigit = AppState.current.walletDigit()

            // A null or empty wallet type shows the wallet_not_set text; otherwise it gets an @
            // prefix, so abc shows as @abc.
            binding.type.text = if (walletType.isNullOrEmpty()) {
                context.getString(R.string.wallet_not_set)
            } else {
                "@$walletType"
            }

            // The number gets the +91 prefix only when present, so 98765 shows as +91 98765.
            binding.digit.text = if (walletDigit.isNullOrEmpty()) {
                context.getString(R.string.wallet_not_set)
            } else {
                "+91 $walletDigit"
            }

            binding.amount.text =
                context.getString(R.string.rupee_amount, Formats.formatAmount(AppState.current.walletAmount()))
        }

        @JvmStatic
        fun isNullOrBlank(value: String?): Boolean {
            // Trimming drops every character up to and including the space (code 32). Control
            // characters therefore count as blank, but Unicode spaces above that, such as a
            // non-breaking space, do not.
            return value == null || value.trim { it <= ' ' }.isEmpty()
        }

        @JvmStatic
        fun wrapRunnable(runnable: Runnable): ShowDialogTask {
            // A one-element array serves as a mutable start-time box shared with the ShowDialogTask
            // (kind 14 runs the runnable at most once per 700 ms).
            val startTime = LongArray(1)
            return ShowDialogTask(startTime, runnable, 14)
        }

        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> {
            return try {
                // Looked up by reflection; a missing class or method throws, lands in the catch
                // below and gives an empty set.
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
            // Bundle.getBundle returns null both when the key is absent and when it maps to
            // another type, which is why the message names both cases.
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
        fun bytesToHex(bytes: ByteArray, arr: CharArray, trim: Boolean): String {
            // A capacity of three characters per byte covers two hex digits plus a colon.
            val sb = StringBuilder(bytes.size * 3)
            for (index in bytes.indices) {
                // Here trim turns colon separators on: with HEX_DIGITS as arr, the bytes 0x1A and
                // 0xFF give 1A:FF with trim and 1AFF without it.
                if (trim && index > 0) {
                    sb.append(':')
                }

                // toInt sign-extends negative bytes, so the 0x0F mask is what keeps the index
                // within 0 to 15. For example, 0xFF becomes -1, and (-1 shr 4) and 0x0F is 15,
                // giving F. arr needs at least 16 entries.
                sb.append(arr[(bytes[index].toInt() shr 4) and 0x0F])
                sb.append(arr[bytes[index].toInt() and 0x0F])
            }

            return sb.toString()
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            // From API 29 the public Trace.isEnabled answers directly; older levels reach the
            // hidden isTagEnabled through reflection.
            if (Build.VERSION.SDK_INT >= 29) {
                return Trace.isEnabled()
            }
            try {
                var method = isTagEnabledMethod
                if (method == null) {
                    // traceTagApp is stored before the method is cached, so a non-null
                    // isTagEnabledMethod always comes with its tag already loaded.
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    method = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                    isTagEnabledMethod = method
                }
                val result = requireNotNull(method).invoke(null, traceTagApp)
                return result as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled itself is rethrown unwrapped if it is a
                // RuntimeException and wrapped otherwise. Only reflection failures, such as a
                // missing field or method, are logged and treated as tracing off.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                return false
            }
        }

        @JvmStatic
        fun sanitizeString(mode: Int, input: String?): String {
            if (input == null) return ""
            val sb = StringBuilder(input.length)
            for (char in input) {
                // Letters and digits are ASCII-only, while isWhitespace also accepts Unicode
                // spaces, so an accented letter is dropped in every mode.
                val isLetter = char in 'A'..'Z' || char in 'a'..'z'
                val isDigit = char in '0'..'9'
                val isWhitespace = char.isWhitespace()
                // Mode 2 keeps letters and digits uppercased, so ab-12 c becomes AB12C. Any mode
                // other than 0, 1 or 2 also keeps whitespace and the five marks , . # / -.
                when (mode) {
                    0 -> if (isLetter || isWhitespace) sb.append(char)
                    1 -> if (isDigit) sb.append(char)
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
            // The main connector is left out of the name: (main, pay) gives bid.method.pay and
            // (ext, pay) gives bid.method.ext.pay. A null connector is templated in as the text
            // null.
            return "bid.method." + if ("main" == connectorName) {
                methodName
            } else {
                "$connectorName.$methodName"
            }
        }

        @JvmStatic
        fun sha256(data: ByteArray): ByteArray {
            return try {
                MessageDigest.getInstance("SHA-256").digest(data)
            } catch (exception: NoSuchAlgorithmException) {
                // Every Java platform must provide SHA-256, so this path is not expected; it is
                // rethrown unchecked rather than declared.
                throw IllegalStateException(
                    exception
                )
            }
        }

        @JvmStatic
        fun hashMix(input: Int): Int {
            // Int multiplication wraps on overflow and keeps only the low 32 bits. The multiply,
            // rotate-by-15, multiply sequence spreads input bits across the word with no further
            // finalization step.
            var value = input * -862048943
            value = java.lang.Integer.rotateLeft(value, 15)

            return value * 461845907
        }

        @JvmStatic
        fun getMultiValueList(route: RouteInfo): List<*>? {
            val separator = route.separator
            val items = route.items

            // Only a route split on the separator A with at least two items counts as
            // multi-valued; one item or any other separator gives null.
            return if (separator == 'A' && items.size > 1) items else null
        }

        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            // The size is only a hint: the loop below grows the array or trims it when the
            // iterator yields more or fewer elements than reported.
            val size = collection.size
            if (size == 0) {
                return EMPTY_ARRAY
            }

            val iterator = collection.iterator()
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
                    // Growth is about 1.5 times: at i = 4, (4*3+1) ushr 1 = 6. If i*3+1 overflows,
                    // the result is no larger than i, so the size is capped near Int.MAX_VALUE,
                    // and an array already that large cannot grow.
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
                // If the caller's array is exactly filled and the iterator is done, it is returned
                // as is, with no null marker.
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
                        // When the results land in the caller's own array with room left, the slot
                        // after the last element is set to null to mark the end. A grown or newly
                        // made array is trimmed to exact length instead.
                        if (dest === array) {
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
        fun checkArgument(condition: Boolean, format: String, vararg args: Any?) {
            // The message is formatted only when the check fails, so passing checks never call
            // String.format.
            if (!condition) {
                throw IllegalArgumentException(String.format(format, *args))
            }
        }

    }
}
