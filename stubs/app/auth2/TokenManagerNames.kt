// The names TokenManager (first commit) gives the device sign-in store's members: forwarders only.
package app.auth2

suspend fun DeviceAuthApi.updateTokensRemote(accessToken: String, refreshToken: String) = refreshTokens(accessToken, refreshToken)

suspend fun DeviceAuthApi.getAllAccountInfo(): Account? = loadCredentials()
