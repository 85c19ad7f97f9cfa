/*
 * Runs the repository's URL check for one address on Dispatchers.IO and returns its ProbeResult,
 * suspending the caller until the check finishes.
 */
package app.auth

import app.playlist2.ProbeResult
import app.playlist2.UrlCheckContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
class ValidateSourceCoroutine(
    val viewModel: GuideViewModel,
    val url: String
) {
    /**
     * Declared as operator invoke, so an instance can be called like a function.
     */
    suspend operator fun invoke(): ProbeResult {
        val repository = viewModel.repository
        return withContext(Dispatchers.IO) {
            UrlCheckContinuation(repository, url).run()
        }
    }
}
