/*
 * Serializes token refresh for one account store behind a single coroutine mutex, so concurrent
 * callers get one refresh at a time. fetch and refreshIfDue both take the lock and read the
 * account through fetchLocked, which first retries saving refreshed tokens whose earlier save
 * failed. refreshIfDue skips the network when another caller already swapped the token, backs off
 * exponentially after a refresh token is rejected, and blocks refreshes for five seconds after
 * other auth errors.
 */
package app.auth2

import app.math.minLong
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TokenManager(private val clientProvider: DeviceAuthApi) {

    private val mutex = Mutex()
    /**
     * Set when a rejected refresh token starts backing off, cleared by reset; callers observe it
     * through isBackingOffRefreshFlow.
     */
    private val isBackingOffRefresh = MutableStateFlow(false)
    val isBackingOffRefreshFlow: StateFlow<Boolean> = isBackingOffRefresh

    // The fields under the names that the credential actions (Java) reset them by on a save or clear; the names
    // below read and write the same fields.
    @JvmField var pendingKey: String? = null
    @JvmField var expiryTime = 0L
    @JvmField var backoffDelay = 30_000L
    @JvmField var blockedUntil = 0L
    @JvmField var token: TokenPair? = null
    @JvmField val backingOff = k5.c0_2(isBackingOffRefresh)

    private var lastFailedRefreshToken by this::pendingKey
    private var backoffUntil by this::expiryTime
    private var nextBackoffMs by this::backoffDelay
    private var refreshBlockedUntil by this::blockedUntil

    // Refreshed tokens that could not be stored yet; stored again on the next fetch
    private var recoveredTokens by this::token

    suspend fun fetch(): Account? = mutex.withLock {
        fetchLocked()
    }

    /**
     * Returns the stored account only when it matches the given deviceId and baseUrl; otherwise
     * the argument is returned unchanged.
     */
    suspend fun fetchCachedOrFetch(account: Account): Account {
        var account2 = account
        val cached = fetch()
        if (cached != null && cached.deviceId == account.deviceId && cached.baseUrl == account.baseUrl) {
            account2 = cached
        }
        return account2
    }

    /**
     * backoffUntil is left as is, but with lastFailedRefreshToken null the backoff check in
     * refreshIfDue no longer matches.
     */
    fun reset() {
        if (isBackingOffRefresh.value) {
            isBackingOffRefresh.value = false
        }
        lastFailedRefreshToken = null
        nextBackoffMs = 30_000L
    }

    suspend fun refreshIfDue(
        apiClient: StreamApiClient,
        expectedToken: String?,
        now: () -> Long
    ): AuthSignal = mutex.withLock {
        val account = fetchLocked()
        if (account == null) {
            return@withLock UnchangedState
        }
        // A different access token means another caller already refreshed, so the stored account
        // is returned without a request.
        if (account.accessToken != expectedToken) {
            reset()
            return@withLock RefreshedState(account)
        }

        val token = account.refreshToken
        val currentTime = now()
        // Backoff holds only for the same refresh token that failed; a new one is tried at once.
        if (lastFailedRefreshToken == token && currentTime < backoffUntil) {
            return@withLock UnchangedState
        }
        if (currentTime < refreshBlockedUntil) {
            return@withLock UnavailableState(RequestTimeoutException())
        }

        val tokens = try {
            apiClient.refreshToken(account.baseUrl, token)
        } catch (error: UnauthorizedException) {
            // A retryable rejection may come from a concurrent rotation, so after 500 ms a changed
            // stored token is adopted; otherwise refreshes are blocked for 5 s. A non-retryable
            // rejection becomes null and takes the backoff path.
            if (error.isRetryable) {
                // Wait briefly, then check whether the stored refresh token has changed meanwhile
                delay(500L)
                val latest = fetchLocked()
                if (latest != null && latest.refreshToken != token) {
                    reset()
                    return@withLock RefreshedState(latest)
                }
                refreshBlockedUntil = now() + 5_000L
                return@withLock UnavailableState(error)
            }
            null
        } catch (error: AuthException) {
            refreshBlockedUntil = now() + 5_000L
            return@withLock UnavailableState(error)
        }

        // A rotated stored token still wins here. Otherwise the delay doubles per failure up to
        // 300 s: 30, 60, 120, 240, then 300 (480 capped).
        if (tokens == null) {
            val latest = fetchLocked()
            if (latest != null && latest.refreshToken != token) {
                reset()
                return@withLock RefreshedState(latest)
            }
            lastFailedRefreshToken = token
            backoffUntil = now() + nextBackoffMs
            nextBackoffMs = minLong(nextBackoffMs * 2, 300_000L)
            isBackingOffRefresh.value = true
            return@withLock UnchangedState
        }

        // A failed save does not fail the refresh: the tokens stay in recoveredTokens and are
        // returned, and fetchLocked saves them later.
        try {
            clientProvider.updateTokensRemote(tokens.accessToken, tokens.refreshToken)
            recoveredTokens = null
        } catch (error: CancellationException) {
            recoveredTokens = tokens
            throw error
        } catch (error: Exception) {
            recoveredTokens = tokens
        }

        reset()
        RefreshedState(Account.withTokens(account, tokens.accessToken, tokens.refreshToken))
    }

    /**
     * Callers hold the mutex. If the save fails again, the tokens stay pending and are overlaid on
     * the stored account; on success the store is re-read, falling back to the first read on null.
     */
    suspend fun fetchLocked(): Account? {
        val bundle = clientProvider.getAllAccountInfo() ?: return null
        val tokens = recoveredTokens ?: return bundle
        return try {
            clientProvider.updateTokensRemote(tokens.accessToken, tokens.refreshToken)
            recoveredTokens = null
            clientProvider.getAllAccountInfo() ?: bundle
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Account.withTokens(bundle, tokens.accessToken, tokens.refreshToken)
        }
    }

    // The names that RetryingRequest, AuthRepository and the compiled frames (ContinuationC, D, F) give these calls.
    suspend fun fetchToken(): Account? = fetch()

    suspend fun resolveCached(account: Account): Account = fetchCachedOrFetch(account)

    suspend fun fetchWithBackoff(apiClient: StreamApiClient, expectedToken: String?, now: () -> Long): AuthSignal =
        refreshIfDue(apiClient, expectedToken, now)

    companion object {
        /** One TokenManager per store, so every caller shares its backoff and lock. */
        @JvmField
        val defaultFactory = ClientProvider()

        private val instances = WeakHashMap<ClientProvider, TokenManager>()

        /** The managers by store, as ClientProvider.getClient reads and fills it. */
        internal val cache = WeakHashMap<DeviceAuthApi, TokenManager>()
    }
}
