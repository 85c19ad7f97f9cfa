// Stands in for R8's holder of kotlinx.coroutines.flow's top-level functions under their lost names:
// MutableStateFlow (`c`), MutableSharedFlow (`b`), stateIn (`o`) and flatMapLatest (`p`), each the real one.
package k5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

object O_2 {
    @JvmStatic
    fun <T> c(value: T): c0_2<T> = c0_2(MutableStateFlow(value))

    @JvmStatic
    fun <T> o(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): J_2<T> =
        J_2(flow.stateIn(scope, started, initialValue))

    /** MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow), the overflow as R8's unboxed enum (ordinal + 1). */
    @JvmStatic
    fun <T> b(replay: Int, extraBufferCapacity: Int, onBufferOverflow: Int, mask: Int): N_2<T> =
        SharedFlowOf(MutableSharedFlow(replay, extraBufferCapacity, BufferOverflow.entries[onBufferOverflow - 1]))

    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun <T, R> p(flow: Flow<T>, transform: suspend (T) -> Flow<R>): Flow<R> = flow.flatMapLatest(transform)
}
