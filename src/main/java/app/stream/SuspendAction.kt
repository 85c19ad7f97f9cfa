/*
 * Wraps a suspend block; invoking it ignores the given scope and runs the block directly.
 */
package app.stream

import kotlinx.coroutines.CoroutineScope

class SuspendAction(private val block: suspend () -> Any?) {
    suspend operator fun invoke(scope: CoroutineScope): Any? = block()
}
