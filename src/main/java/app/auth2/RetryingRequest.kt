package app.auth2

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
        val cached = authoritative.fetchCachedOrFetch(account)
        try {
            return callback(cached)
        } catch (e: UnauthorizedException) {
            val error = e
            // There is only one retry, and a second UnauthorizedException propagates. On Failed
            // the original exception is rethrown (UnchangedState); on Unavailable the wrapped error is thrown.
            return when (val result = authoritative.refreshIfDue(session.api, cached.accessToken, CurrentTimeMillisFunction)) {
                is RefreshedState -> callback(result.account)
                is UnavailableState -> throw result.cause
                else -> throw error
            }
        }
    }
}
