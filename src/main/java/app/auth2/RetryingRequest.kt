package app.auth2

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [callback] with the resolved account; on [UnauthorizedException] the tokens are refreshed
 * and the call is made once more with the refreshed account.
 */
class RetryingRequest(
    private val session: AuthRepository,
    private val account: Account,
    private val callback: (Account) -> Any?,
) {
    suspend operator fun invoke(): Any? {
        val authoritative = session.state
        // The account is resolved once; the retry uses the refreshed account instead.
        val cached = authoritative.resolveCached(account)
        try {
            return callback(cached)
        } catch (e: UnauthorizedException) {
            val error = e
            // There is only one retry, and a second UnauthorizedException propagates. On Failed
            // the original exception is rethrown; on Unavailable the wrapped error is thrown.
            return when (val result = authoritative.fetchWithBackoff(session.api, cached.accessToken, CurrentTimeMillisFunction)) {
                is RefreshedState -> callback(result.value)
                AuthSignal.Failed -> throw error
                is UnavailableState -> throw result.value
                else -> throw error
            }
        }
    }

    /** The request as AuthRepository.request runs it in its IO scope: the callback's answer. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    suspend fun <T> run(scope: CoroutineScope): T = invoke() as T
}

/** The retrying request under the name that AuthRepository.request gives it. */
typealias PlaybackAuthorizationRepository = RetryingRequest
