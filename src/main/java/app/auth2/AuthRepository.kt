package app.auth2

import app.epg.ui.errorMessageFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs account requests on the IO dispatcher. */
class AuthRepository(
    val api: StreamApiClient,
    store: DeviceAuthApi,
) {
    val state = TokenManager.defaultFactory.create(store)

    /**
     * Both the request and block run on the IO dispatcher, and the caller resumes on its own
     * context.
     * A request refused with 401 is made once more after a token refresh.
     */
    suspend fun <T> request(account: Account, block: (Account) -> T): T =
        withContext(Dispatchers.IO) { PlaybackAuthorizationRepository(this@AuthRepository, account, block).run(this) }

    suspend fun <T> withRetry(account: Account, block: (Account) -> T): T = request(account, block)

    /** A request made with the pending device code (RefreshAccountJob): it holds no token, so none is refreshed. */
    suspend fun <T> request(account: PendingActivation, block: (PendingActivation) -> T): T =
        withContext(Dispatchers.IO) { block(account) }

    /** The text shown for a failed request. */
    fun describe(error: Throwable): String = errorMessageFor(error)
}
