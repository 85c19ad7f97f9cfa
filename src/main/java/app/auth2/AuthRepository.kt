package app.auth2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs account requests on the IO dispatcher. */
internal class AuthRepository(
    val api: StreamApiClient,
    store: DeviceAuthApi,
) {
    val state = TokenManager.defaultFactory.create(store)

    /**
     * Both the request and block run on the IO dispatcher, and the caller resumes on its own
     * context.
     */
    suspend fun <T> request(account: Credentials, block: suspend (String) -> T): T =
        withContext(Dispatchers.IO) { PlaybackAuthorizationRepository(this@AuthRepository, account, block).run(this) }
}
