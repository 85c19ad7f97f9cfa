// A lost library name: R8's static holder of kotlinx.coroutines' top-level functions; here withContext (`B`), as the
// agent's movies and series fetches call it in compiled form, launch (`s`), coroutineScope (`f`), as the ripple's animation
// (app/toggle/PlaybackLoader) runs its phases, handleCoroutineException (`n`), and JobSupport's `e` and `z` as
// SubtitleUtils' copy of startUndispatched reads them. A Kotlin object, so that Kotlin callers can call `f` suspending
// and Java callers the statics.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package h5

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.withContext

object z_2 {
    /** JobSupport's marker of a completion that waits for its children (`e`). */
    @JvmField
    val e: Any = kotlinx.coroutines.COMPLETING_WAITING_CHILDREN

    /** JobSupport's unboxState (`z`). */
    @JvmStatic
    fun z(state: Any?): Any? = state.unboxState()

    /** withContext in compiled form: the block a suspend lambda of the scope, the caller's continuation last. */
    @JvmStatic
    fun <T> B(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>, continuation: Continuation<T>): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> T
        return (suspend { withContext(context, body) }).startCoroutineUninterceptedOrReturn(continuation)
    }

    /** launch (`s`) with its defaults mask: bit 1 leaves the context, bit 2 the start to their defaults (the first EPG refresh's start). */
    @JvmStatic
    fun s(scope: CoroutineScope, context: CoroutineContext?, start: Any?, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, defaults: Int): kotlinx.coroutines.Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        return scope.launch(if (defaults and 1 != 0) kotlin.coroutines.EmptyCoroutineContext else context!!,
            if (defaults and 2 != 0) kotlinx.coroutines.CoroutineStart.DEFAULT else start as kotlinx.coroutines.CoroutineStart, body)
    }

    /** handleCoroutineException (`n`), as DispatchLambda2 kind 16 reports an undelivered element's failure. */
    @JvmStatic
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun n(context: CoroutineContext, exception: Throwable) = kotlinx.coroutines.handleCoroutineException(context, exception)

    /** coroutineScope (`f`), as the ripple's animation runs its phases. */
    @JvmStatic
    suspend fun <R> f(block: suspend (CoroutineScope) -> R): R = coroutineScope { block(this) }
}
