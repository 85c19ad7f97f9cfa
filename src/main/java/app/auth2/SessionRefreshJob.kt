package app.auth2

import kotlinx.coroutines.CoroutineScope

/**
 * Sends a single request for [key] with the current credentials.
 * Failures of the request are ignored.
 */
internal class SessionRefreshJob(
    private val owner: WatchSession,
    private val key: String,
) {
    suspend fun run(scope: CoroutineScope) {
        // Without stored credentials nothing is sent.
        val credentials = owner.service.loadCredentials() ?: return
        // Exceptions from the request never reach the caller.
        runCatching {
            owner.accountClient.request(credentials) { account ->
                FavoriteLambda(owner, key, 2).request(account)
            }
        }
    }
}
