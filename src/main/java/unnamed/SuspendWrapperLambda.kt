/*
 * A two-argument suspend lambda with two kinds that share one body shape. invokeWith builds a
 * fresh instance through createCoroutine and starts it with Unit, so each call keeps its own
 * started flag. Kind 0 runs the receiver's SuspendAction once and returns Unit. Kind 1 reads a
 * DataStoreHandle from the StoreAccessor, takes the first element of its flow and returns it as a
 * map, or an empty map when there is none.
 */
package unnamed

class SuspendWrapperLambda(
    @JvmField val receiver: Any?,
    completion: ResumeHandle?,
    @JvmField val kind: Byte,
) : SuspendLambdaBase(2, completion), BiSuspendFunction {
    /**
     * This is false on the first runSuspend. It is set just before the suspending call, so a
     * resumption skips straight to result handling.
     */
    @JvmField var started: Boolean = false

    override fun invokeWith(cs1: Any?, zh1: Any?): Any? {
        val unit = UnitValue.instance
        return when (kind.toInt()) {
            0 -> {
                val sink = cs1 as FlowSink?
                (createCoroutine(zh1 as ResumeHandle?, sink) as SuspendWrapperLambda).runSuspend(unit)
            }
            else -> {
                val scope = cs1 as TaskScope?
                (createCoroutine(zh1 as ResumeHandle?, scope) as SuspendWrapperLambda).runSuspend(unit)
            }
        }
    }

    override fun createCoroutine(
        completion: ResumeHandle?,
        value: Any?,
    ): ResumeHandle {
        val target = this.receiver
        return when (kind.toInt()) {
            // The copy keeps this receiver and kind and takes the new completion.
            0 -> SuspendWrapperLambda(target as SuspendAction?, completion, 0.toByte())
            else -> SuspendWrapperLambda(target as StoreAccessor?, completion, 1.toByte())
        }
    }

    override fun runSuspend(result: Any?): Any? {
        var outcome = result
        val target = this.receiver
        var value: Any? = null
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return value
                    }
                    CoreUtils.throwOnFailure(outcome)
                } else {
                    CoreUtils.throwOnFailure(outcome)
                    val action = target as SuspendAction
                    started = true
                    // If execute suspends, the resumption re-enters runSuspend with started true,
                    // rethrows any failure and returns Unit.
                    if (action.execute(this) === suspended) return suspended
                }
                value = UnitValue.instance
                return value
            }
            else -> {
                val wasStarted = started
                if (wasStarted) {
                    if (!wasStarted) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return value
                    }
                    CoreUtils.throwOnFailure(outcome)
                } else {
                    CoreUtils.throwOnFailure(outcome)
                    // The store is read only when the lambda first runs, not when it is built.
                    val flow = ((target as StoreAccessor).store.value as DataStoreHandle).getContext()
                    started = true
                    // firstOrNull gives null if the flow completes without emitting.
                    outcome = FlowTerminals.firstOrNull(flow, this)
                    if (outcome === suspended) return suspended
                }
                // On both paths the outcome now holds the snapshot, either as the direct result or
                // as the resume value.
                val snapshot = outcome as PreferenceSnapshot?
                if (snapshot != null) {
                    value = snapshot.asMap()
                } else {
                    // A null snapshot still yields a map, so callers never receive null here.
                    value = Defaults.emptyMap
                }
                return value
            }
        }
    }
}
