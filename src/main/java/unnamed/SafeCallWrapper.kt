package unnamed

import kotlin.coroutines.cancellation.CancellationException

suspend fun safeCall(source: CallSource): TextMarker {
    val result: CallResult = try {
        // Any failure other than cancellation, including a failed cast, becomes an ExceptionState carrying the counter's
        // current value.
        source.fetch(true) as CallResult
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        val counter = source.sharedCounter()
        ExceptionState(e, counter.getCount())
    }
    return TextMarker(result, true)
}
