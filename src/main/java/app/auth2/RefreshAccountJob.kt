/*
 * Passes the service's pending code, when there is one, to the account client's request along with
 * the client id. A null code ends the job early.
 */
package app.auth2

import kotlinx.coroutines.CoroutineScope

internal class RefreshAccountJob(
    private val repository: WatchSession,
    private val clientId: String,
) {
    suspend operator fun invoke(pending: CoroutineScope) {
        val account = repository.service.loadPendingCode() ?: return
        try {
            // Any Throwable, including cancellation, ends the job quietly.
            repository.accountClient.request(account = account) { clientId }
        } catch (error: Throwable) {
            // Failures are ignored.
        }
    }
}
