/*
 * Wraps a coroutine context as a scope that can be closed, for example with use. Closing cancels
 * the context's Job, and does nothing if the context has no Job.
 */
package app.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class CloseableScope(
    override val coroutineContext: CoroutineContext,
) : AutoCloseable, CoroutineScope {
    override fun close() {
        val job = coroutineContext[Job]
        job?.cancel(null)
    }
}
