/*
 * Resolves a playback URL for a download and maps every failure to a DownloadError. fetch loads
 * the account, gets a session token (cached in context.sessionId or newly started through
 * SessionLoader), then asks the repository for a PlaybackAuthorization with that token.
 * context.sessionId and SessionGate.sessionStarted are shared state written here.
 */
package app.download

import app.auth2.ApiException
import app.auth2.AuthException
import app.auth2.AuthRepository
import app.auth2.HttpStatusException
import app.auth2.PlaybackAuthorization
import app.auth2.RequestTimeoutException
import app.auth2.SessionBusyException
import app.auth2.SessionExpiredException
import app.auth2.SessionInfo
import app.auth2.UnauthorizedException
import app.auth2.UnreachableException
import app.core.DownloadSettings
import app.core.EnvironmentContext
import app.ui.DispatchLambda2
import app.ui.SessionLoader
import java.util.concurrent.CancellationException

/**
 * Fetches the playback URL for a download. A session is started first
 * if none is cached; an expired session id is cleared and the whole
 * fetch is retried once.
 */
internal class SessionTokenFetcher(
    private val context: EnvironmentContext,
    private val settings: DownloadSettings,
) {
    suspend fun fetch(): FetchResult {
        // Without a stored account nothing is requested and the result is NOT_ALLOWED.
        val account = context.authApi.loadAccount()
            ?: return FetchResult.Error(DownloadError.NOT_ALLOWED)

        val repo = AuthRepository(context.apiClient, context.authApi)
        // Set after the first expiry so that only one retry happens.
        var retried = false

        // The loop ends only by a return or a rethrown cancellation; only the expired-session
        // branch falls through to another pass.
        while (true) {
            try {
                // Reuse the cached session id, or start a new session and cache it.
                val token: String = context.sessionId
                    ?: (repo.execute(account, SessionLoader(context, 29, settings)) as SessionInfo).id.also {
                        context.sessionId = it
                        // Set each time a new session is started here, not when a cached id is
                        // reused.
                        SessionGate.sessionStarted.set(true)
                    }
                val authorization = repo.execute(account, DispatchLambda2(context, token, settings, 12)) as PlaybackAuthorization
                return FetchResult.Ready(authorization.url)
            } catch (e: CancellationException) {
                // Preserve structured concurrency.
                throw e
            } catch (e: SessionExpiredException) {
                // Clearing the id before deciding makes the next pass start a fresh session
                // instead of reusing the expired one.
                context.sessionId = null
                // A second expiry in the same fetch gives SESSION_BUSY.
                if (retried) return FetchResult.Error(DownloadError.SESSION_BUSY)
                retried = true
            } catch (e: SessionBusyException) {
                return FetchResult.Error(DownloadError.SESSION_BUSY)
            } catch (e: UnauthorizedException) {
                return FetchResult.Error(DownloadError.NOT_ALLOWED)
            } catch (e: AuthException) {
                return FetchResult.Error(DownloadError.NOT_ALLOWED)
            } catch (e: HttpStatusException) {
                // For example, 404 gives NOT_FOUND, 403 gives NOT_ALLOWED, and 429 or 500 give
                // SERVER_ERROR.
                val error = when (e.statusCode) {
                    401 -> DownloadError.NOT_ALLOWED
                    429 -> DownloadError.SERVER_ERROR
                    403 -> DownloadError.NOT_ALLOWED
                    404 -> DownloadError.NOT_FOUND
                    else -> DownloadError.SERVER_ERROR
                }
                return FetchResult.Error(error)
            } catch (e: UnreachableException) {
                return FetchResult.Error(DownloadError.NO_CONNECTION)
            } catch (e: RequestTimeoutException) {
                return FetchResult.Error(DownloadError.NO_CONNECTION)
            } catch (e: ApiException) {
                // Only the first matching catch runs, so this applies only to ApiException cases
                // not matched by an earlier catch.
                return FetchResult.Error(DownloadError.UNKNOWN)
            }
        }
    }
}
