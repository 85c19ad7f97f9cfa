/*
 * Signs in to a channel in stages, and after each suspending stage checks that generation still
 * equals owner.code, so only the newest sign-in changes state. It waits out the retry delay and
 * the download registry, loads credentials, requests auth and then the stream, publishes Playing,
 * and launches StatusPollJob as owner.heartbeatJob keyed by the auth's playbackUrl. Missing
 * credentials or an AuthException mark the "wid" download inactive and publish Failed.
 */
package app.auth2

import app.download.DownloadRegistry
import app.ui.DispatchLambda2
import app.ui.SessionLoader
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Performs a @wid sign-in: opens a session, loads its stream and starts
 * polling the session status. Work of an outdated generation is dropped.
 */
internal class WidLoginJob(
    private val owner: WatchSession,
    private val generation: Int,
    private val accountId: String,
    private val rememberMe: Boolean,
    private val displayName: String,
) {
    suspend fun run(scope: CoroutineScope) {
        // A zero or negative delay skips the wait; for example, a retryDelayMillis of -5 becomes
        // 0, and no delay runs.
        max(0L, owner.retryDelayMillis).takeIf { it > 0 }?.let { delay(it) }
        // This check follows the delay because another sign-in may have changed owner.code while
        // this one waited.
        if (generation != owner.code) return
        DownloadRegistry.pollUntil(3_000L)
        val credentials = owner.service.loadCredentials()
        if (credentials == null) {
            DownloadRegistry.updateActive("wid", active = false)
            owner.stateHolder.value = WatchState.Failed("Not signed in to a Talmevio Account.")
            return
        }
        try {
            val auth = owner.accountClient.request(credentials) { account ->
                FavoriteLambda(owner, accountId, 3).request(account)
            }
            if (generation != owner.code) {
                // A newer sign-in started meanwhile; failures here are ignored.
                runCatching {
                    // Credentials are loaded again in case they changed during the auth request,
                    // with a fallback to the ones already held.
                    val current = owner.service.loadCredentials() ?: credentials
                    owner.accountClient.request(current) { account ->
                        DispatchLambda2(owner, 16, auth).request(account)
                    }
                }
                return
            }
            val current = owner.service.loadCredentials() ?: credentials
            val stream = owner.accountClient.request(current) { account ->
                SessionLoader(owner, auth, accountId, 4).request(account)
            }
            // The same check runs after the stream request: a stale run sends the same cleanup
            // request for auth and returns before touching any state.
            if (generation != owner.code) {
                runCatching {
                    val latest = owner.service.loadCredentials() ?: current
                    owner.accountClient.request(latest) { account ->
                        DispatchLambda2(owner, 16, auth).request(account)
                    }
                }
                return
            }
            // message keeps the playback URL while playing, and StatusPollJob sets it to null when
            // it switches to Unauthorized.
            owner.message = auth.playbackUrl
            owner.lastChannelRef = accountId
            owner.stateHolder.value = WatchState.Playing(
                accountId,
                stream.streamUrl,
                auth.playbackUrl,
                rememberMe,
                displayName,
                stream.streamFormat,
            )
            owner.heartbeatJob = owner.scope.launch { StatusPollJob(owner, auth.playbackUrl).run(this) }
        } catch (t: AuthException) {
            DownloadRegistry.updateActive("wid", active = false)
            owner.stateHolder.value = WatchState.Failed(owner.errorMessage(t))
        }
    }
}
