// The download session's context is the merged ElementWrapper (app.core.EnvironmentContext): SessionTokenFetcher,
// SafeFoldCoroutine and PayloadSendCoroutine read its untyped slots as the account client, its credential store and
// the session's id (the casts that R8 left out), and name the account client's members and the session flag so.
package app.download

import app.auth2.Account
import app.auth2.AuthRepository
import app.auth2.DeviceAuthApi
import app.auth2.HttpStatusException
import app.auth2.PlaybackAuthorization
import app.auth2.StreamApiClient
import app.data.ElementWrapper

internal fun Any?.sendHeartbeat(baseUrl: String, accessToken: String?, sessionId: String) =
    (this as StreamApiClient).sendHeartbeat(baseUrl, accessToken, sessionId)

internal fun Any?.stopSession(baseUrl: String, accessToken: String?, sessionId: String) =
    (this as StreamApiClient).stopSession(baseUrl, accessToken, sessionId)

internal val ElementWrapper.apiClient: StreamApiClient get() = primary as StreamApiClient
internal val ElementWrapper.authApi: DeviceAuthApi get() = secondary as DeviceAuthApi
internal var ElementWrapper.sessionId: String?
    get() = tertiary as String?
    set(value) {
        tertiary = value
    }

internal suspend fun DeviceAuthApi.loadAccount(): Account? = loadCredentials()
internal suspend fun <T> AuthRepository.execute(account: Account, block: (Account) -> T): T = request(account, block)
internal val PlaybackAuthorization.url: String get() = playbackUrl
internal val HttpStatusException.statusCode: Int get() = status

/** A session of the backend was started for a download; cleared when it ends ([DownloadRegistry.pollUntil] waits on it). */
typealias SessionGate = DownloadRegistry
internal val DownloadRegistry.sessionStarted get() = running
