/*
 * Forwards flow values to a downstream sink in one of two modes, chosen by which constructor ran.
 * In mode 0 one collector shares a BooleanHolder with its caller and runs the suspend predicate on
 * each value until the first value the predicate rejects. That value flips the flag, and from then
 * on values skip the predicate. Mode 0 is a hand-written state machine: the EmitContinuation's
 * label records where emit suspended, and the saved owner and pending value carry locals across
 * the suspension. Mode 1 passes each value, with the stored context, to
 * ContextCalls.withContextAndCall.
 */
package unnamed

/**
 * Kind 0 drops values while the predicate holds, then forwards every value downstream;
 * kind 1 emits each value within a captured context.
 */
class ConditionalCollector : FlowSink {
    /**
     * Constructors set this to 0 or 1 only, and it never changes afterwards.
     */
    @JvmField val kind: Byte
    /**
     * In mode 0 this is the shared BooleanHolder; in mode 1 it is the ContextMap.
     */
    @JvmField val _ctx: Any?
    @JvmField val delegate: Any?
    @JvmField val transform: SuspendLambdaBase?

    constructor(sink: FlowSink?, context: ContextMap?) {
        kind = 1
        _ctx = context
        // This calls countElements once, at construction, and passes its result to
        // withContextAndCall on every emit.
        delegate = ThreadContexts.countElements(context)
        transform = CoroutineBlock(sink, null, 7.toByte())
    }

    constructor(matched: BooleanHolder?, downstream: FlowSink?, predicate: SuspendPredicate?) {
        kind = 0
        _ctx = matched
        delegate = downstream
        transform = predicate
    }

    override fun emit(value: Any?, continuation: ResumeHandle?): Any? {
        var owner = this
        var pending = value
        val unit: Any = UnitValue.instance
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        val block = this.transform
        val downstreamRef = this.delegate
        val state = this._ctx
        when (kind.toInt()) {
            0 -> {
                // A frame of ours with the sign bit set means this call is a resumption, and
                // clearing the bit restores the stored label (for example, 2 or MIN_VALUE gives
                // 2). Otherwise a fresh frame wraps the caller's continuation.
                val frame = if (continuation is EmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label = continuation.label - Int.MIN_VALUE
                    continuation
                } else {
                    EmitContinuation(this, continuation)
                }
                var outcome = frame.result
                val label = frame.label
                // Label 1 resumes after a pass-through emit, label 2 after the predicate, and
                // label 3 after the first kept value was emitted.
                if (label != 0) {
                    if (label == 1) {
                        CoreUtils.throwOnFailure(outcome)
                        return unit
                    }
                    if (label != 2) {
                        if (label != 3) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        CoreUtils.throwOnFailure(outcome)
                        return unit
                    }
                    // These restore the value and collector saved before the predicate suspended,
                    // because locals do not survive suspension.
                    pending = frame.pending
                    owner = frame.owner
                    CoreUtils.throwOnFailure(outcome)
                } else {
                    CoreUtils.throwOnFailure(outcome)
                    // Once the shared flag is true, the predicate is never consulted again.
                    if ((state as BooleanHolder).flag) {
                        // Already past the dropped prefix: pass straight through.
                        val sink = downstreamRef as FlowSink
                        frame.label = 1
                        if (sink.emit(pending, frame) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    val predicate = block as SuspendPredicate
                    frame.owner = this
                    frame.pending = pending
                    // The label is set before the call so that, if the predicate suspends, the
                    // resumption lands on the predicate-result path.
                    frame.label = 2
                    outcome = predicate.invokeWith(pending, frame)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A true result drops the value and leaves the flag false, so the next value is
                // tested again.
                if (outcome as Boolean) {
                    return unit
                }
                (owner._ctx as BooleanHolder).flag = true
                val sink = owner.delegate as FlowSink
                // This clears the saved references so the frame does not hold them while
                // downstream suspends.
                frame.owner = null
                frame.pending = null
                frame.label = 3
                if (sink.emit(pending, frame) !== suspended) {
                    return unit
                }
                return suspended
            }
            else -> {
                // Any result other than COROUTINE_SUSPENDED is reported as Unit.
                val result = ContextCalls.withContextAndCall(state as ContextMap?, pending, downstreamRef, block as CoroutineBlock?, continuation)
                return if (result === suspended) result else unit
            }
        }
    }
}
