/*
 * Runs a validation block as a suspend call, ignoring the scope argument.
 */
package app.auth

import app.playlist2.ProbeResult
import kotlinx.coroutines.CoroutineScope

internal class AwaitBlockCoroutine(private val block: ValidateSourceCoroutine) {
  suspend operator fun invoke(scope: CoroutineScope): ProbeResult = block()
}
