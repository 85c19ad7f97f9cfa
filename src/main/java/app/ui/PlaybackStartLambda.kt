/*
 * Runs as a coroutine body. invoke builds a fresh instance bound to the given completion and
 * starts it. invokeSuspend is a state machine keyed on label: state 0 sets label to 1 before
 * passing the flow, the collector and itself to k5.N_2.k, so a later resume lands in state 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.ui

import androidx.compose.runtime.MutableState
import app.player.PlayerViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Collects the player's event flow into an EventFlowCollector; the collection never completes.
class PlaybackStartLambda(
    @JvmField val source: PlayerViewModel,
    @JvmField val activeState: MutableState<Boolean>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Records the resume point: 0 before starting and 1 after the collection call. Any other value
     * is rejected with IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PlaybackStartLambda(source, activeState, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        (create(scope, completion) as PlaybackStartLambda).invokeSuspend(Result.success(Unit))
        return COROUTINE_SUSPENDED
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // A failure passed in at the start is rethrown before any collection begins.
                result.getOrThrow()
                val flow = source.events
                val state = activeState
                val collector = EventFlowCollector(0, state)
                label = 1
                k5.N_2.k(flow, collector, this)
                return suspended
            }
            1 -> {
                // A failed collection is rethrown here; a successful resume ends in the throw
                // below.
                result.getOrThrow()
                throw H1.Q_2()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
