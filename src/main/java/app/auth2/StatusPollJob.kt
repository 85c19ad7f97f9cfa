/*
 * Polls the session named by key: after each wait of owner.timeoutMillis it reloads the
 * credentials and requests the status through accountClient. Polling ends the session when the
 * status is not "active" or when SessionEndedException is thrown, and publishes Unauthorized on
 * UnauthorizedException. Any other AuthException leaves the loop running.
 */
package app.auth2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Polls an active session until its status is no longer "active".
 * Other auth errors are ignored and polling goes on.
 */
internal class StatusPollJob(
    private val owner: WatchSession,
    private val key: String,
) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            // The wait comes before each request, so the first status check happens one
            // timeoutMillis after launch.
            delay(owner.timeoutMillis)
            // Missing credentials stop polling without changing any state.
            val credentials = owner.service.loadCredentials() ?: return
            try {
                val status = owner.accountClient.request(credentials) { account ->
                    FavoriteLambda(owner, key, 5).request(account)
                }
                if (status.status != "active") {
                    owner.endSession(status.terminatedReason)
                    return
                }
            } catch (error: SessionEndedException) {
                owner.endSession(null)
                return
            } catch (error: UnauthorizedException) {
                owner.message = null
                owner.stateHolder.value = WatchState.Unauthorized(owner.errorMessage(error))
                return
            } catch (error: AuthException) {
                // keep polling
            }
        }
    }
}
