/*
 * Suspends until the wrapped deferred probe completes and returns its result.
 */
package app.auth

import app.playlist2.ProbeResult
import kotlinx.coroutines.Deferred

internal class AwaitResultCoroutine(private val source: Deferred<ProbeResult>) {
  suspend operator fun invoke(): ProbeResult = source.await()
}
