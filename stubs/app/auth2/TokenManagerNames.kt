// The names TokenManager (first commit) gives the device sign-in store's members: forwarders only.
package app.auth2

suspend fun DeviceAuthApi.updateTokensRemote(accessToken: String, refreshToken: String) = refreshTokens(accessToken, refreshToken)

suspend fun DeviceAuthApi.getAllAccountInfo(): Account? = loadCredentials()

// The names AuthRepository (first commit) gives TokenManager's factory and the refresh's outcomes.
fun ClientProvider.create(store: DeviceAuthApi): TokenManager = getClient(store)

val RefreshedState.value: Account get() = account

val UnavailableState.value: AuthException get() = cause

/** The 401's retry flag, as TokenManager reads it (the exception's field is `wasRefreshed`). */
val UnauthorizedException.isRetryable: Boolean get() = wasRefreshed
