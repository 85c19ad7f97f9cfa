// RefreshLoop's lost name of kotlinx.coroutines' delay in its compiled form (the time, then the body's continuation):
// the wait runs as a coroutine that resumes the body when it ends, or answers COROUTINE_SUSPENDED.
package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object CoroutineDelay {
    @Suppress("UNCHECKED_CAST")
    fun delay(timeMillis: Long, continuation: Continuation<*>): Any? =
        suspend { kotlinx.coroutines.delay(timeMillis) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
