// kotlinx.coroutines.flow's Flow (`h_2`) and MutableSharedFlow (`N_2`, `f` its tryEmit, `k` Flow.collect) under their lost names, as the
// Java interaction source (actions.ActionChannelHolder) holds them; `O_2.b` makes one over the real MutableSharedFlow.
package k5

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableSharedFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface h_2<T> : Flow<T>

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface N_2<T> : h_2<T>, MutableSharedFlow<T> {
    fun f(value: T): Boolean = tryEmit(value)

    companion object {
        /** Flow.collect in its compiled form (PlaybackStartLambda): [continuation] is resumed when the collection ends. */
        @Suppress("UNCHECKED_CAST")
        fun <T> k(flow: Flow<T>, collector: FlowCollector<T>, continuation: Continuation<*>): Any? =
            (suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class SharedFlowOf<T>(flow: MutableSharedFlow<T>) : N_2<T>, MutableSharedFlow<T> by flow
